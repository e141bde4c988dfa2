// Stand-in for skydoves ColorEnvelope (com.skydoves.colorpickerview), which no registry here serves: the picked colour.
package com.skydoves.colorpickerview;

public class ColorEnvelope {
    private final int color;

    public ColorEnvelope(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getHexCode() {
        return String.format("%08X", color);
    }
}
