/*
 * Keeps a square grid of weights, a divisor and an added offset, and uses them to filter a bitmap
 * with a 3x3 grid. Callers fill the grid with setAll or applyConfig before filtering.
 * computeConvolution3x3 reads only the first three rows and columns, so SIZE must be at least 3.
 */
package com.aa.android.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A square convolution kernel for bitmap filters (blur, sharpen). Each output channel is the
 * kernel-weighted sum of the pixel's neighbourhood divided by {@link #Factor}, plus {@link #Offset}.
 */
public class ConvolutionMatrix {

    public final int SIZE;
    public double[][] Matrix;
    public double Factor = 1;
    public double Offset = 1;

    public ConvolutionMatrix(int size) {
        SIZE = size;
        Matrix = new double[size][size];
    }

    public void setAll(double value) {
        for (int x = 0; x < SIZE; ++x) {
            for (int y = 0; y < SIZE; ++y) {
                Matrix[x][y] = value;
            }
        }
    }

    /**
     * Copies the values, so later edits to config don't reach Matrix. config needs SIZE rows of
     * SIZE values, or arraycopy throws.
     */
    public void applyConfig(double[][] config) {
        for (int x = 0; x < SIZE; ++x) {
            System.arraycopy(config[x], 0, Matrix[x], 0, SIZE);
        }
    }

    /**
     * Applies a 3x3 kernel to the source and returns a new bitmap; the one-pixel border keeps the
     * source's pixels.
     */
    public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrix matrix) {
        int width = src.getWidth();
        int height = src.getHeight();
        // Falls back to ARGB_8888 when the source reports no config.
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888);
        int[] in = new int[width * height];
        src.getPixels(in, 0, width, 0, 0, width, height);
        // Starting from a copy of the source keeps the one-pixel border as it was. An image
        // narrower or shorter than 3 pixels comes back unchanged, because the loops never run.
        int[] out = in.clone();

        for (int y = 1; y < height - 1; ++y) {
            for (int x = 1; x < width - 1; ++x) {
                double sumR = 0;
                double sumG = 0;
                double sumB = 0;
                for (int i = 0; i < 3; ++i) {
                    for (int j = 0; j < 3; ++j) {
                        // Reads from in and never from out, so pixels already filtered don't feed
                        // their neighbours. i walks columns and j walks rows, so Matrix[i][j] is
                        // indexed x first.
                        int pixel = in[(y - 1 + j) * width + (x - 1 + i)];
                        sumR += Color.red(pixel) * matrix.Matrix[i][j];
                        sumG += Color.green(pixel) * matrix.Matrix[i][j];
                        sumB += Color.blue(pixel) * matrix.Matrix[i][j];
                    }
                }
                // Example: with all weights 1, Factor 9, Offset 1 and a red neighbourhood of all
                // 100, red is 900 / 9 + 1 = 101. The cast truncates toward zero before clamp
                // limits the value to 0..255.
                int r = clamp((int) (sumR / matrix.Factor + matrix.Offset));
                int g = clamp((int) (sumG / matrix.Factor + matrix.Offset));
                int b = clamp((int) (sumB / matrix.Factor + matrix.Offset));
                // Only the colour channels are filtered; alpha is taken from the centre pixel as
                // it was.
                out[y * width + x] = Color.argb(Color.alpha(in[y * width + x]), r, g, b);
            }
        }
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
