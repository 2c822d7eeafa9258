package com.dalnoria.integritytraining.widget.Transformers;

/**
 * Each value is a distinct power of two below HorizontalGravity's, so the two can be OR-ed.
 */
public interface VerticalGravity {

    int TO_TOP = 1;

    int ALIGN_TOP = 2;

    int CENTER = 4;

    int ALIGN_BOTTOM = 8;

    int TO_BOTTOM = 16;
}
