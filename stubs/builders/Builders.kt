// Stand-in for custom-qr-generator (com.github.alexzhirkevich, not served): the scopes of the
// createQrVectorOptions DSL. The built QrVectorOptions keeps them as its parts.
package builders

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrCodeShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

class ColorsBuilder {
    var dark: QrVectorColor = QrVectorColor.Solid(Color.BLACK)
    var light: QrVectorColor = QrVectorColor.Solid(Color.TRANSPARENT)
    /** null: same as dark */
    var ball: QrVectorColor? = null
    /** null: same as dark */
    var frame: QrVectorColor? = null
}

class BackgroundBuilder {
    var color: QrVectorColor = QrVectorColor.Solid(Color.TRANSPARENT)
    /** Stretched over the whole drawable, above color. */
    var drawable: Drawable? = null
}

class LogoBuilder {
    var drawable: Drawable? = null
    /** Side of the logo as a fraction of the code side. */
    var size: Float = .25f
    var padding: QrVectorLogoPadding = QrVectorLogoPadding(0f)
    var shape: QrVectorLogoShape = QrVectorLogoShape.Default
}

class ShapesBuilder {
    var darkPixel: QrVectorPixelShape = QrVectorPixelShape.Default
    var lightPixel: QrVectorPixelShape = QrVectorPixelShape.Default
    var ball: QrVectorBallShape = QrVectorBallShape.Default
    var frame: QrVectorFrameShape = QrVectorFrameShape.Default
}

class OptionsBuilder {
    /** Margin on each side as a fraction of the drawable side. */
    var padding: Float = 0f
    /** Also draws an eye in the bottom-right corner. */
    var fourthEyeEnabled: Boolean = false
    var codeShape: QrCodeShape = QrCodeShape.Default
    private val colors = ColorsBuilder()
    private val background = BackgroundBuilder()
    private val logo = LogoBuilder()
    private val shapes = ShapesBuilder()

    fun colors(block: ColorsBuilder.() -> Unit) = colors.block()
    fun background(block: BackgroundBuilder.() -> Unit) = background.block()
    fun logo(block: LogoBuilder.() -> Unit) = logo.block()
    /** centralSymmetry changes nothing: every pixel shape here is centrally symmetric. */
    fun shapes(centralSymmetry: Boolean = true, block: ShapesBuilder.() -> Unit) = shapes.block()
    fun shapes(block: ShapesBuilder.() -> Unit, centralSymmetry: Boolean) = shapes(centralSymmetry, block)

    fun build() = QrVectorOptions(padding, fourthEyeEnabled, codeShape, colors, background, logo, shapes)
}
