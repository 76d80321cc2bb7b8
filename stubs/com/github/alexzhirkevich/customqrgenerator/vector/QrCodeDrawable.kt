// Stand-in for custom-qr-generator (com.github.alexzhirkevich, not served): draws data.encode() as a
// QR code (encoded with ZXing) in the style of the options, scaled to the drawable's bounds.
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import kotlin.math.cos
import kotlin.math.sin

class QrCodeDrawable(data: QrData, private val options: QrVectorOptions) : Drawable() {

    // A logo or a fourth eye hides modules, so those codes get the highest error correction.
    private val matrix = Encoder.encode(
        data.encode(),
        if (options.logo.drawable != null || options.fourthEyeEnabled) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M,
        mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
    ).matrix

    override fun draw(canvas: Canvas) {
        val bounds = RectF(bounds)
        val n = matrix.width
        val cell = minOf(bounds.width(), bounds.height()) * (1 - 2 * options.padding) / n
        val code = RectF(
            bounds.centerX() - cell * n / 2, bounds.centerY() - cell * n / 2,
            bounds.centerX() + cell * n / 2, bounds.centerY() + cell * n / 2
        )
        canvas.drawRect(bounds, options.background.color.paint(code))
        options.background.drawable?.let {
            it.bounds = this.bounds
            it.draw(canvas)
        }

        val logo = options.logo.drawable
        val logoSide = cell * n * options.logo.size
        val logoRect = RectF(
            code.centerX() - logoSide / 2, code.centerY() - logoSide / 2,
            code.centerX() + logoSide / 2, code.centerY() + logoSide / 2
        )
        val cleared = RectF(logoRect).apply {
            inset(-logoSide * options.logo.padding.value, -logoSide * options.logo.padding.value)
        }
        val eyes = mutableListOf(0 to 0, n - 7 to 0, 0 to n - 7)
        if (options.fourthEyeEnabled) eyes += n - 7 to n - 7

        val dark = options.colors.dark.paint(code)
        val light = options.colors.light.paint(code)
        for (x in 0 until n) for (y in 0 until n) {
            if (eyes.any { (ex, ey) -> x - ex in 0..6 && y - ey in 0..6 }) continue
            val module = RectF(code.left + x * cell, code.top + y * cell, code.left + (x + 1) * cell, code.top + (y + 1) * cell)
            if (logo != null && cleared.contains(module.centerX(), module.centerY())) continue
            if (matrix[x, y].toInt() == 1) drawPixel(canvas, options.shapes.darkPixel, module, dark)
            else drawPixel(canvas, options.shapes.lightPixel, module, light)
        }

        val frame = (options.colors.frame ?: options.colors.dark).paint(code)
        val ball = (options.colors.ball ?: options.colors.dark).paint(code)
        val corner = when (val shape = options.shapes.frame) {
            QrVectorFrameShape.Default -> 0f
            is QrVectorFrameShape.RoundCorners -> shape.corner.coerceIn(0f, .5f)
        }
        for ((ex, ey) in eyes) {
            val outer = RectF(code.left + ex * cell, code.top + ey * cell, code.left + (ex + 7) * cell, code.top + (ey + 7) * cell)
            val inner = RectF(outer).apply { inset(cell, cell) }
            canvas.drawRect(outer, light)
            canvas.drawPath(Path().apply {
                fillType = Path.FillType.EVEN_ODD
                addRoundRect(outer, corner * 7 * cell, corner * 7 * cell, Path.Direction.CW)
                addRoundRect(inner, corner * 5 * cell, corner * 5 * cell, Path.Direction.CW)
            }, frame)
            canvas.drawRect(RectF(outer).apply { inset(2 * cell, 2 * cell) }, ball)
        }

        logo?.let {
            it.bounds = Rect().also { r -> logoRect.round(r) }
            it.draw(canvas)
        }
    }

    private fun drawPixel(canvas: Canvas, shape: QrVectorPixelShape, r: RectF, paint: Paint) {
        when (shape) {
            QrVectorPixelShape.Default -> canvas.drawRect(r, paint)
            QrVectorPixelShape.Circle -> canvas.drawOval(r, paint)
            is QrVectorPixelShape.RoundCorners ->
                canvas.drawRoundRect(r, shape.corner * r.width(), shape.corner * r.height(), paint)
            QrVectorPixelShape.Star -> canvas.drawPath(Path().apply {
                // five points, inner radius 0.4 of the outer one
                for (i in 0 until 10) {
                    val radius = if (i % 2 == 0) r.width() / 2 else r.width() / 5
                    val angle = Math.PI * i / 5 - Math.PI / 2
                    val px = r.centerX() + radius * cos(angle).toFloat()
                    val py = r.centerY() + radius * sin(angle).toFloat()
                    if (i == 0) moveTo(px, py) else lineTo(px, py)
                }
                close()
            }, paint)
        }
    }

    private fun QrVectorColor.paint(code: RectF) = Paint(Paint.ANTI_ALIAS_FLAG).also {
        when (this) {
            is QrVectorColor.Solid -> it.color = color
            is QrVectorColor.LinearGradient -> it.shader = android.graphics.LinearGradient(
                code.left, code.top, code.right, code.bottom, startColor, endColor, Shader.TileMode.CLAMP
            )
        }
    }

    override fun getIntrinsicWidth() = 512

    override fun getIntrinsicHeight() = 512

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
