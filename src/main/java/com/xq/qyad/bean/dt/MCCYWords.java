package com.xq.qyad.bean.dt;

/** A word of an idiom question, with its place among the gaps. */
public class MCCYWords {
    /**
     * index ties the word to a gap. If it is unset it reads as 0.
     */
    private int index;
    private String word;

    public int getIndex() {
        return index;
    }

    public String getWord() {
        return word;
    }
}
