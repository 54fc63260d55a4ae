/*
 * Keeps one shared instance with one Random and the last code. createBitmap first picks a new
 * code, then draws its characters at jittered places with random colour, boldness and slant, and
 * crosses them with random lines. getCode reads the text of that latest bitmap, so a second
 * createBitmap replaces the code the first bitmap showed.
 */
package com.raltetor.sunshinelunch.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码: draws a random code of letters and digits on a bitmap, with a few noise lines.
 * getCode() returns the text of the bitmap made last.
 */
public class Code {

    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't',
            'u', 'v', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };

    /**
     * Bitmap size and text placement in pixels; PADDING_TOP is the highest baseline used.
     */
    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;
    private static final int FONT_SIZE = 48;
    private static final int PADDING_LEFT = 20;
    private static final int PADDING_TOP = 52;

    private static Code instance;

    private final Random random = new Random();
    private String code;

    /**
     * Lazily created with no locking, so every caller shares the same code.
     */
    public static Code getInstance() {
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }

    /**
     * A new code on each call.
     */
    public Bitmap createBitmap() {
        code = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        // (200 − 2 · 20) / 4 = 40 pixels per character; x adds up to 12 more (nextInt(13)), so
        // character i starts between 20 + 40i and 32 + 40i.
        int step = (WIDTH - 2 * PADDING_LEFT) / CODE_LENGTH;
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // nextInt(11) gives 0..10, so the slant is −0.5 to 0.5 in steps of 0.1; the baseline
            // falls between 43 and 52.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            int x = PADDING_LEFT + i * step + random.nextInt(step / 3);
            int y = PADDING_TOP - random.nextInt(10);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        paint.setFakeBoldText(false);
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            // Both ends of each noise line are random points inside the 200×70 bitmap, drawn 2
            // pixels wide.
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * The text shown on the bitmap made last.
     */
    public String getCode() {
        // Null until createBitmap has run once.
        return code;
    }

    private String createCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return builder.toString();
    }

    private int randomColor() {
        // Dark enough to read on the light background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
