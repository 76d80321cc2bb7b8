/*
 * Holds direct references to one layout's three text labels and two RecyclerViews, handed in
 * already resolved by a subclass that has mapped the inflated views. Each field is final and
 * assigned once in the constructor, and the zero passed to ViewDataBinding means no local
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final TextView tertiaryLabel;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  public DualListBinding(Object _bindingComponent, View _root,
      TextView primaryLabel, TextView secondaryLabel, TextView tertiaryLabel,
      RecyclerView primaryList, RecyclerView secondaryList) {
    super(_bindingComponent, _root, 0);
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
  }
}
