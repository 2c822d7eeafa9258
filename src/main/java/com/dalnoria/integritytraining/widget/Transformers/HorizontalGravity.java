package com.dalnoria.integritytraining.widget.Transformers;

/**
 * Five horizontal placement flags, each a distinct power of two.
 */
public interface HorizontalGravity {

    int ALIGN_START = 64;

    int CENTER = 128;

    int ALIGN_END = 256;

    int TO_START = 32;

    int TO_END = 512;
}
