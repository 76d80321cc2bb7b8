package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import java.nio.ByteBuffer;

/**
 * Stand-in for androidx.camera:camera-core's ImageProxy (not usable under Robolectric): one camera frame, made from
 * what the lens sees as a YUV_420_888 android.media.Image (full-range BT.601 Y, U and V planes, as a camera gives).
 */
public final class ImageProxy implements AutoCloseable {
    private final YuvImage image;
    private final ImageInfo imageInfo;
    private final Runnable onClose;
    private boolean closed;

    ImageProxy(Bitmap picture, int rotationDegrees, Runnable onClose) {
        this.image = new YuvImage(picture);
        this.imageInfo = new ImageInfo(rotationDegrees);
        this.onClose = onClose;
    }

    public Image getImage() {
        return image;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    /** Gives the frame back to the camera, which may then deliver the next one. */
    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            image.close();
            onClose.run();
        }
    }

    private static final class YuvImage extends Image {
        private final int width;
        private final int height;
        private final long timestamp = System.nanoTime();
        private final Plane[] planes;

        YuvImage(Bitmap picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            int[] argb = new int[width * height];
            picture.getPixels(argb, 0, width, 0, 0, width, height);
            int chromaWidth = (width + 1) / 2;
            byte[] y = new byte[width * height];
            byte[] u = new byte[chromaWidth * ((height + 1) / 2)];
            byte[] v = new byte[u.length];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int c = argb[row * width + col];
                    int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                    y[row * width + col] = (byte) ((77 * r + 150 * g + 29 * b) >> 8);
                    if (row % 2 == 0 && col % 2 == 0) {
                        int i = row / 2 * chromaWidth + col / 2;
                        u[i] = (byte) (((-43 * r - 85 * g + 128 * b) >> 8) + 128);
                        v[i] = (byte) (((128 * r - 107 * g - 21 * b) >> 8) + 128);
                    }
                }
            }
            // Row strides equal the plane widths, and the chroma pixel stride is 1. Real camera
            // frames may pad rows beyond the width and may interleave U and V with a pixel stride
            // of 2.
            planes = new Plane[] {new YuvPlane(y, width), new YuvPlane(u, chromaWidth), new YuvPlane(v, chromaWidth)};
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        /**
         * Does nothing, so the planes stay readable after close. A real android.media.Image throws
         * IllegalStateException when used after close.
         */
        @Override
        public void close() {
        }
    }

    private static final class YuvPlane extends Image.Plane {
        private final byte[] data;
        private final int rowStride;

        YuvPlane(byte[] data, int rowStride) {
            this.data = data;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(data).asReadOnlyBuffer();
        }
    }
}
