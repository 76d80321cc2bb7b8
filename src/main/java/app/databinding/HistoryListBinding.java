/*
 * Gives typed, final access to a list layout's empty-state text view, empty-state button text view
 * and RecyclerView, set once by a subclass constructor; the zero passed to ViewDataBinding means
 * no local observable fields are kept. NONE is a constant equal to 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryListBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final TextView emptyHistoryText;

  @NonNull
  public final TextView emptyHistoryButton;

  @NonNull
  public final RecyclerView historyList;

  static {
    NONE = 0;
  }

  public HistoryListBinding(Object _bindingComponent, View _root,
      TextView emptyHistoryText, TextView emptyHistoryButton, RecyclerView historyList) {
    super(_bindingComponent, _root, 0);
    this.emptyHistoryText = emptyHistoryText;
    this.emptyHistoryButton = emptyHistoryButton;
    this.historyList = historyList;
  }
}
