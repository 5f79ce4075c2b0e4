// Stand-in for ML Kit's recognised Text (com.google.mlkit:text-recognition): its native parts can't load on the JVM.
package com.google.mlkit.vision.text;

import java.util.Collections;
import java.util.List;

/** Recognised text: the whole string and its blocks of lines. */
public class Text {
    private final String text;
    private final List<TextBlock> blocks;

    public Text(String text, List<TextBlock> blocks) {
        this.text = text == null ? "" : text;
        this.blocks = blocks == null ? Collections.<TextBlock>emptyList() : blocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return blocks;
    }

    /** A block (paragraph) of recognised lines. */
    public static class TextBlock {
        private final List<Line> lines;

        public TextBlock(List<Line> lines) {
            this.lines = lines == null ? Collections.<Line>emptyList() : lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    /** One recognised line. */
    public static class Line {
        private final String text;

        public Line(String text) {
            this.text = text == null ? "" : text;
        }

        public String getText() {
            return text;
        }
    }
}
