/*
 * Runs a TensorFlow Lite model on a bitmap to decide whether it contains a signature. The
 * constructor memory-maps the model from the app assets and builds an interpreter with a GPU
 * delegate and four threads. detectSignature then turns the bitmap into a 64×64 grayscale float
 * tensor, runs the model and compares its single output score with THRESHOLD.
 */
package com.dorrelin.ajapp.kt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.gpu.GpuDelegate

/**
 * 用于检测是否存在签字
 * @property interpreter Interpreter
 */
class SignatureDetector(context: Context) {
    private val interpreter: Interpreter

    init {
        // 创建GPU代理
        val gpuDelegate = GpuDelegate()
        val options = Interpreter.Options().apply {
            // 添加GPU代理
            addDelegate(gpuDelegate)
            // 设置线程数
            setNumThreads(4)
        }
        val model = loadModelFile(context)
        interpreter = Interpreter(model, options)
    }

    private fun loadModelFile(context: Context): MappedByteBuffer {
        val assetManager = context.assets
        val modelPath = "signature_validator.tflite"
        // openFd needs the asset to be stored uncompressed; mapping from startOffset for
        // declaredLength bytes reads only the model's bytes inside the APK.
        return assetManager.openFd(modelPath).use { fileDescriptor ->
            FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
                val fileChannel = inputStream.channel
                val startOffset = fileDescriptor.startOffset
                val declaredLength = fileDescriptor.declaredLength
                fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
            }
        }
    }

    /**
     * To bytebuffer byte buffer
     *
     * @return ByteBuffer
     */
    private fun preprocessImage(bitmap: Bitmap): ByteBuffer {
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 64, 64, true)
        // One 4-byte float per pixel gives 64 × 64 × 4 = 16384 bytes, in native byte order as
        // TFLite expects.
        val byteBuffer = ByteBuffer.allocateDirect(1 * 64 * 64 * 4)
        byteBuffer.order(ByteOrder.nativeOrder())

        val pixels = IntArray(64 * 64)
        resizedBitmap.getPixels(pixels, 0, 64, 0, 0, 64, 64)

        for (pixel in pixels) {
            // Weighted luminance scaled to 0..1 with alpha ignored: white gives 1.0 and pure red
            // gives 0.299.
            val gray = (Color.red(pixel) * 0.299f +
                    Color.green(pixel) * 0.587f +
                    Color.blue(pixel) * 0.114f) / 255.0f
            byteBuffer.putFloat(gray)
        }

        return byteBuffer
    }

    /**
     * Detect signature
     *
     * @param bitmap Bitmap
     * @return 是否存在签名 true存在 false不存在
     */
    fun detectSignature(bitmap: Bitmap): Boolean {
        return try {
            val input = preprocessImage(bitmap)
            val output = Array(1) { FloatArray(1) }
            interpreter.run(input, output)
            // A score above 0.7 means a signature is present; any exception also yields false, so
            // errors look the same as a missing signature.
            output[0][0] > THRESHOLD
        } catch (e: Exception) {
            false
        }
    }
}
