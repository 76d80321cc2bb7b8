// Stand-in for custom-qr-generator (com.github.alexzhirkevich, not served): the R8 names of its style values.
package x4

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

object k_2 {
    fun b_2(color: Int) = QrVectorColor.Solid(color)
}

object o_2 {
    fun b_2() = QrVectorLogoPadding(.1f)
}

object q_2 {
    val h_2: QrVectorPixelShape = QrVectorPixelShape.Default
}
