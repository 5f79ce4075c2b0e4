/*
 * Turns a string into a QR code module matrix, where true means a dark module. Prepare encodes the
 * UTF-8 bytes in byte mode and picks the smallest version from 1 to 9 that fits. It then splits
 * the data into blocks with Reed-Solomon error correction, interleaves them, and draws function
 * patterns and data bits into an unmasked Frame that also records which modules are reserved.
 * Encode renders all eight masks from that frame, scores each with Penalty and keeps the lowest.
 * Format information is drawn on each render because it encodes the mask, while version
 * information is fixed when the frame is prepared.
 */
package word.text.editor.wordpad.service.lan;

import java.nio.charset.StandardCharsets;

/**
 * Tiny QR encoder (byte mode, error correction level M, versions 1 to 9). Produces a module
 * matrix. Capacity is 180 bytes at version 9.
 */
public final class LanQrCode {

    /**
     * Largest version tried; version 9 gives a 53 by 53 matrix, since the side is 17 + 4 *
     * version.
     */
    public static final int MAX_VERSION = 9;

    /**
     * Shifted left by three and combined with the mask number to form the five format data bits in
     * DrawFormatInformation.
     */
    private static final int EC_LEVEL_BITS = 0; // "M" level bit field in the format information
    private static final int MODE_BYTE = 4; // 0100
    /**
     * Pad bytes are written alternately, starting with PAD_A, to fill the unused data codewords
     * after the terminator.
     */
    private static final int PAD_A = 0xEC;
    private static final int PAD_B = 0x11;

    /**
     * Per-version tables indexed by version - 1: error correction codewords per block, then block
     * counts and data codewords per block for two block groups; group 2 is empty below version 8.
     */
    private static final int[] EC_PER_BLOCK = {10, 16, 26, 18, 24, 16, 18, 22, 22};

    private static final int[] GROUP1_BLOCKS = {1, 1, 1, 2, 2, 4, 4, 2, 3};

    private static final int[] GROUP1_DATA = {16, 28, 44, 32, 43, 27, 31, 38, 36};

    private static final int[] GROUP2_BLOCKS = {0, 0, 0, 0, 0, 0, 0, 2, 2};

    private static final int[] GROUP2_DATA = {0, 0, 0, 0, 0, 0, 0, 39, 37};
    /**
     * Extra zero bits appended after the last codeword so the bit stream reaches every unreserved
     * module; versions 2 to 6 need seven.
     */
    private static final int[] REMAINDER_BITS = {0, 7, 7, 7, 7, 7, 0, 0, 0};
    /**
     * Alignment pattern centre coordinates per version; every pair of listed values is a centre
     * unless it falls in a finder corner, and version 1 has none.
     */
    private static final int[][] ALIGNMENT = {
            {}, {6, 18}, {6, 22}, {6, 26}, {6, 30}, {6, 34}, {6, 22, 38}, {6, 24, 42},
            {6, 26, 46}
    };

    /**
     * Encodes to the best (lowest penalty) mask. Null when the text is too long for
     * {@link #MAX_VERSION}.
     */
    public static boolean[][] Encode(String value) {
        Frame frame = Prepare(value);
        if (frame == null) {
            return null;
        }
        boolean[][] best = null;
        int bestPenalty = Integer.MAX_VALUE;
        // Tries masks 0 to 7 on fresh copies of the same frame; the strict comparison keeps the
        // lowest-numbered mask on a tie.
        for (int mask = 0; mask < 8; mask++) {
            boolean[][] candidate = frame.Render(mask);
            int penalty = Penalty(candidate);
            if (penalty < bestPenalty) {
                bestPenalty = penalty;
                best = candidate;
            }
        }
        return best;
    }

    /** Encodes with an explicit mask. */
    static boolean[][] Encode(String value, int mask) {
        // Bypasses penalty scoring so a caller can fix the mask, which is expected to be 0 to 7.
        Frame frame = Prepare(value);
        return frame == null ? null : frame.Render(mask);
    }

    private static Frame Prepare(String value) {
        // A null value throws NullPointerException here; the byte count, not the character count,
        // decides the version, so non-ASCII text uses up capacity faster.
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        int version = ChooseVersion(data.length);
        if (version == 0) {
            return null;
        }
        boolean[] bits = ToBits(BuildCodewords(data, version), REMAINDER_BITS[version - 1]);
        // Side length: 21 for version 1, up to 53 for version 9.
        int size = 17 + 4 * version;
        boolean[][] modules = new boolean[size][size];
        boolean[][] reserved = new boolean[size][size];
        // Function patterns must be drawn first so reserved marks them and PlaceData routes data
        // around them.
        DrawFunctionPatterns(modules, reserved, version);
        PlaceData(modules, reserved, bits);
        return new Frame(modules, reserved);
    }

    private static int ChooseVersion(int byteCount) {
        for (int version = 1; version <= MAX_VERSION; version++) {
            int capacityBits = DataCodewords(version) * 8;
            int neededBits = 4 + 8 + byteCount * 8; // mode + count(8 for v1-9) + data
            // Example: 18 bytes need 12 + 144 = 156 bits; version 1 holds 16 * 8 = 128 and version
            // 2 holds 28 * 8 = 224, so version 2 is chosen. At version 9 the 182 data codewords
            // allow at most 180 bytes, which also fits the 8-bit count.
            if (neededBits <= capacityBits) {
                return version;
            }
        }
        // Zero signals that even version 9 cannot hold the data.
        return 0;
    }

    private static int DataCodewords(int version) {
        int index = version - 1;
        // Example: version 8 has 2 * 38 + 2 * 39 = 154 data codewords.
        return GROUP1_BLOCKS[index] * GROUP1_DATA[index]
                + GROUP2_BLOCKS[index] * GROUP2_DATA[index];
    }

    // ---- data encoding and Reed-Solomon ----

    private static byte[] BuildCodewords(byte[] data, int version) {
        int index = version - 1;
        int dataCodewords = DataCodewords(version);
        // The writer is sized to exactly the data codeword capacity; ChooseVersion guarantees that
        // the mode, count and data bits fit.
        BitWriter writer = new BitWriter(dataCodewords);
        writer.Write(MODE_BYTE, 4);
        writer.Write(data.length, 8);
        for (byte b : data) {
            writer.Write(b & 0xFF, 8);
        }
        writer.WriteTerminatorAndPadding();
        byte[] encoded = writer.Bytes();

        int g1Blocks = GROUP1_BLOCKS[index];
        int g2Blocks = GROUP2_BLOCKS[index];
        int totalBlocks = g1Blocks + g2Blocks;
        int ecPerBlock = EC_PER_BLOCK[index];
        byte[][] dataBlocks = new byte[totalBlocks][];
        byte[][] ecBlocks = new byte[totalBlocks][];
        int offset = 0;
        // Consecutive slices of the padded stream become blocks, group 1 first, and each block
        // gets its own error correction codewords.
        for (int block = 0; block < totalBlocks; block++) {
            int length = block < g1Blocks ? GROUP1_DATA[index] : GROUP2_DATA[index];
            byte[] blockData = new byte[length];
            System.arraycopy(encoded, offset, blockData, 0, length);
            offset += length;
            dataBlocks[block] = blockData;
            ecBlocks[block] = ReedSolomon(blockData, ecPerBlock);
        }
        byte[] result = new byte[dataCodewords + totalBlocks * ecPerBlock];
        int position = 0;
        int maxData = Math.max(GROUP1_DATA[index], g2Blocks > 0 ? GROUP2_DATA[index] : 0);
        // Interleaves column by column, taking the i-th codeword of every block in turn. Group 2
        // blocks are one codeword longer, so in the last round only they contribute; for version
        // 8, round 38 adds just two codewords.
        for (int i = 0; i < maxData; i++) {
            for (byte[] block : dataBlocks) {
                if (i < block.length) {
                    result[position++] = block[i];
                }
            }
        }
        // Error correction blocks all have the same length and follow all the data, interleaved
        // the same way; version 8 yields 154 + 4 * 22 = 242 codewords.
        for (int i = 0; i < ecPerBlock; i++) {
            for (byte[] block : ecBlocks) {
                result[position++] = block[i];
            }
        }
        return result;
    }

    private static boolean[] ToBits(byte[] codewords, int remainderBits) {
        boolean[] bits = new boolean[codewords.length * 8 + remainderBits];
        for (int index = 0; index < codewords.length; index++) {
            for (int bit = 0; bit < 8; bit++) {
                // Most significant bit first; the trailing remainder bits stay false.
                bits[index * 8 + bit] = ((codewords[index] >> (7 - bit)) & 1) == 1;
            }
        }
        return bits;
    }

    /**
     * Exponent and log tables for GF(256) arithmetic; GF_EXP is doubled to 512 entries so Multiply
     * can add two logs, at most 254 + 254, without reducing modulo 255.
     */
    private static final int[] GF_EXP = new int[512];
    private static final int[] GF_LOG = new int[256];

    static {
        int value = 1;
        for (int index = 0; index < 255; index++) {
            GF_EXP[index] = value;
            GF_LOG[value] = index;
            value <<= 1;
            // Reduces by 0x11D whenever doubling overflows eight bits, keeping every value in 1 to
            // 255.
            if ((value & 0x100) != 0) {
                value ^= 0x11D;
            }
        }
        for (int index = 255; index < 512; index++) {
            GF_EXP[index] = GF_EXP[index - 255];
        }
    }

    private static int Multiply(int left, int right) {
        // Zero has no logarithm, so it is handled before the table lookup.
        if (left == 0 || right == 0) {
            return 0;
        }
        return GF_EXP[GF_LOG[left] + GF_LOG[right]];
    }

    private static byte[] ReedSolomon(byte[] data, int ecCount) {
        int[] generator = GeneratorPolynomial(ecCount);
        int[] remainder = new int[ecCount];
        // Register-style long division of the data by the generator. remainder[0] is the
        // highest-degree term: each data byte is XORed with it, the register shifts left, and the
        // generator scaled by that factor is added back. The final register holds the error
        // correction codewords, highest degree first.
        for (byte datum : data) {
            int factor = (datum & 0xFF) ^ remainder[0];
            System.arraycopy(remainder, 1, remainder, 0, ecCount - 1);
            remainder[ecCount - 1] = 0;
            for (int i = 0; i < ecCount; i++) {
                remainder[i] ^= Multiply(generator[i], factor);
            }
        }
        byte[] result = new byte[ecCount];
        for (int i = 0; i < ecCount; i++) {
            result[i] = (byte) remainder[i];
        }
        return result;
    }

    private static int[] GeneratorPolynomial(int degree) {
        // Coefficients leave out the implicit leading 1 of the monic generator and run from
        // highest to lowest degree; the array starts as the constant polynomial 1.
        int[] result = new int[degree];
        result[degree - 1] = 1;
        int root = 1;
        // Each pass multiplies the polynomial by (x + root), where root = 2^i in GF(256), for
        // degree passes in total.
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = Multiply(result[j], root);
                if (j + 1 < degree) {
                    result[j] ^= result[j + 1];
                }
            }
            root = Multiply(root, 2);
        }
        return result;
    }

    private static void DrawFunctionPatterns(
            boolean[][] modules, boolean[][] reserved, int version) {
        int size = modules.length;
        // Finders go top-left, top-right and bottom-left; Set takes x then y, so (size - 7, 0) is
        // the top-right corner.
        DrawFinder(modules, reserved, 0, 0);
        DrawFinder(modules, reserved, size - 7, 0);
        DrawFinder(modules, reserved, 0, size - 7);
        // Timing patterns run along row 6 and column 6 between the finders, dark on even indexes.
        for (int i = 8; i < size - 8; i++) {
            boolean dark = i % 2 == 0;
            Set(modules, reserved, i, 6, dark);
            Set(modules, reserved, 6, i, dark);
        }
        for (int row : ALIGNMENT[version - 1]) {
            for (int column : ALIGNMENT[version - 1]) {
                // Centres inside a finder corner are skipped; for version 7 these are (6,6),
                // (6,38) and (38,6) out of the nine pairs.
                if (OverlapsFinder(row, column, size)) {
                    continue;
                }
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        // Dark where the Chebyshev distance from the centre is 0 or 2, which gives
                        // a 5 by 5 ring pattern.
                        Set(modules, reserved, row + dx, column + dy,
                                Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                    }
                }
            }
        }
        // Sits at column 8, row size - 8, just above the bottom-left format area.
        Set(modules, reserved, 8, size - 8, true); // dark module

        // Reserve the format information areas (drawn after masking chooses the mask).
        for (int i = 0; i <= 8; i++) {
            // Row and column 6 are skipped because the timing pattern already reserved them.
            if (i != 6) {
                reserved[8][i] = true;
                reserved[i][8] = true;
            }
        }
        for (int i = 0; i < 8; i++) {
            reserved[8][size - 1 - i] = true;
            reserved[size - 1 - i][8] = true;
        }
        // Only versions 7 and up carry version information; it does not depend on the mask, so it
        // is drawn once here.
        if (version >= 7) {
            DrawVersionInformation(modules, reserved, version);
        }
    }

    private static boolean OverlapsFinder(int row, int column, int size) {
        // True for centres within the 8 by 8 corner zone of any finder, separator included.
        return (row < 8 && column < 8)
                || (row < 8 && column > size - 9)
                || (row > size - 9 && column < 8);
    }

    private static void DrawFinder(boolean[][] modules, boolean[][] reserved, int x, int y) {
        for (int dy = -1; dy <= 7; dy++) {
            for (int dx = -1; dx <= 7; dx++) {
                // ring is the Chebyshev distance from the finder centre: rings 0, 1 and 3 are
                // dark, while ring 2 and the ring-4 separator are light. Separator cells beyond
                // the matrix edge are dropped by Set.
                int ring = Math.max(Math.abs(dx - 3), Math.abs(dy - 3));
                Set(modules, reserved, x + dx, y + dy, ring != 2 && ring <= 3);
            }
        }
    }

    private static void Set(
            boolean[][] modules, boolean[][] reserved, int x, int y, boolean dark) {
        // Ignores out-of-range coordinates, so edge finders can draw their separators without
        // their own bounds checks.
        if (x < 0 || y < 0 || x >= modules.length || y >= modules.length) {
            return;
        }
        // Arrays are indexed [row][column], that is [y][x].
        modules[y][x] = dark;
        reserved[y][x] = true;
    }

    private static void PlaceData(boolean[][] modules, boolean[][] reserved, boolean[] bits) {
        int size = modules.length;
        int index = 0;
        boolean upward = true;
        // Walks two-column strips from the right edge, alternating upward and downward, right
        // column before left, filling only unreserved modules.
        for (int x = size - 1; x >= 1; x -= 2) {
            // Column 6 holds the vertical timing pattern, so this strip shifts left to columns 5
            // and 4, and every later strip stays shifted.
            if (x == 6) {
                x = 5;
            }
            for (int count = 0; count < size; count++) {
                int y = upward ? size - 1 - count : count;
                for (int dx = 0; dx < 2; dx++) {
                    int cx = x - dx;
                    if (reserved[y][cx]) {
                        continue;
                    }
                    // Modules past the end of bits are left light.
                    modules[y][cx] = index < bits.length && bits[index];
                    index++;
                }
            }
            upward = !upward;
        }
    }

    // ---- masking, penalty, format information ----

    private static void ApplyMask(boolean[][] modules, boolean[][] reserved, int mask) {
        int size = modules.length;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Reserved modules are never inverted, so the function patterns stay intact.
                if (!reserved[y][x] && MaskCondition(mask, x, y)) {
                    modules[y][x] = !modules[y][x];
                }
            }
        }
    }

    private static boolean MaskCondition(int mask, int x, int y) {
        // The eight QR mask predicates on column x and row y; any mask outside 0 to 6 falls to the
        // last formula.
        switch (mask) {
            case 0:
                return (x + y) % 2 == 0;
            case 1:
                return y % 2 == 0;
            case 2:
                return x % 3 == 0;
            case 3:
                return (x + y) % 3 == 0;
            case 4:
                return (y / 2 + x / 3) % 2 == 0;
            case 5:
                return x * y % 2 + x * y % 3 == 0;
            case 6:
                return (x * y % 2 + x * y % 3) % 2 == 0;
            default:
                return ((x + y) % 2 + x * y % 3) % 2 == 0;
        }
    }

    private static void DrawFormatInformation(boolean[][] modules, int mask) {
        // Five data bits: the error correction level bits followed by the three mask bits.
        int data = (EC_LEVEL_BITS << 3) | mask;
        int remainder = data << 10;
        // BCH remainder from polynomial division by 0x537, leaving a 10-bit check placed below the
        // data bits.
        for (int i = 14; i >= 10; i--) {
            if (((remainder >> i) & 1) == 1) {
                remainder ^= 0x537 << (i - 10);
            }
        }
        // The 15-bit word is XORed with the constant 0x5412 before placement.
        int bits = ((data << 10) | remainder) ^ 0x5412;
        int size = modules.length;
        // Each bit is written twice, once beside the top-left finder and once split across the
        // other two finders. These cells were reserved earlier, so masking never touches them.
        for (int i = 0; i < 15; i++) {
            boolean dark = ((bits >> i) & 1) == 1;
            // Around the top-left finder.
            if (i < 6) {
                modules[i][8] = dark;
            } else if (i < 8) {
                // Row and column 6 hold timing modules, so bits 6 and 7 land one row lower and
                // bits 9 to 14 land in columns 5 down to 0, skipping index 6.
                modules[i + 1][8] = dark;
            } else if (i == 8) {
                modules[8][7] = dark;
            } else {
                modules[8][14 - i] = dark;
            }
            // Split between the bottom-left and top-right finders.
            if (i < 8) {
                modules[8][size - 1 - i] = dark;
            } else {
                modules[size - 15 + i][8] = dark;
            }
        }
    }

    private static void DrawVersionInformation(boolean[][] modules, boolean[][] reserved,
            int version) {
        // Six version bits followed by a 12-bit BCH remainder from division by 0x1F25, 18 bits in
        // total.
        int data = version << 12;
        int remainder = data;
        for (int i = 17; i >= 12; i--) {
            if (((remainder >> i) & 1) == 1) {
                remainder ^= 0x1F25 << (i - 12);
            }
        }
        int bits = data | remainder;
        int size = modules.length;
        for (int i = 0; i < 18; i++) {
            boolean dark = ((bits >> i) & 1) == 1;
            // Bits fill a 6 by 3 block beside the bottom-left finder and its transpose beside the
            // top-right finder; for version 7 (size 45) that is rows 34 to 36 of columns 0 to 5.
            int x = i / 3;
            int y = size - 11 + i % 3;
            Set(modules, reserved, x, y, dark);
            Set(modules, reserved, y, x, dark);
        }
    }

    private static int Penalty(boolean[][] modules) {
        // Lower is better; Encode compares only the sum of these four scores.
        return RunPenalty(modules) + BlockPenalty(modules) + FinderLikePenalty(modules)
                + BalancePenalty(modules);
    }

    private static int RunPenalty(boolean[][] modules) {
        int size = modules.length;
        int total = 0;
        for (int line = 0; line < size; line++) {
            total += RunPenaltyIn(modules, line, true) + RunPenaltyIn(modules, line, false);
        }
        return total;
    }

    private static int RunPenaltyIn(boolean[][] modules, int line, boolean horizontal) {
        int size = modules.length;
        // Scans row line when horizontal, otherwise column line; each run of five or more
        // same-coloured modules costs length - 2, so a run of 7 costs 5.
        int runColor = horizontal ? modules[line][0] ? 1 : 0 : modules[0][line] ? 1 : 0;
        int runLength = 1;
        int penalty = 0;
        for (int i = 1; i < size; i++) {
            boolean dark = horizontal ? modules[line][i] : modules[i][line];
            if ((dark ? 1 : 0) == runColor) {
                runLength++;
            } else {
                if (runLength >= 5) {
                    penalty += runLength - 2;
                }
                runColor = dark ? 1 : 0;
                runLength = 1;
            }
        }
        // Closes the run that reaches the edge.
        if (runLength >= 5) {
            penalty += runLength - 2;
        }
        return penalty;
    }

    private static int BlockPenalty(boolean[][] modules) {
        int size = modules.length;
        int penalty = 0;
        for (int y = 0; y < size - 1; y++) {
            for (int x = 0; x < size - 1; x++) {
                boolean color = modules[y][x];
                // Every 2 by 2 square of one colour costs 3; overlapping squares count separately,
                // so a solid 3 by 3 area costs 12.
                if (modules[y][x + 1] == color && modules[y + 1][x] == color
                        && modules[y + 1][x + 1] == color) {
                    penalty += 3;
                }
            }
        }
        return penalty;
    }

    private static int FinderLikePenalty(boolean[][] modules) {
        int size = modules.length;
        // The 1:1:3:1:1 finder shape with four light modules after or before it; each matching
        // 11-module window in a row or column costs 40.
        boolean[] patternA = {true, false, true, true, true, false, true, false, false, false,
                false};
        boolean[] patternB = {false, false, false, false, true, false, true, true, true, false,
                true};
        int penalty = 0;
        for (int line = 0; line < size; line++) {
            for (int start = 0; start + 11 <= size; start++) {
                boolean matchA = true;
                boolean matchB = true;
                boolean matchATransposed = true;
                boolean matchBTransposed = true;
                for (int i = 0; i < 11; i++) {
                    boolean horizontal = modules[line][start + i];
                    // Reuses line and start transposed, so column line is checked in the same
                    // pass.
                    boolean vertical = modules[start + i][line];
                    if (horizontal != patternA[i]) {
                        matchA = false;
                    }
                    if (horizontal != patternB[i]) {
                        matchB = false;
                    }
                    if (vertical != patternA[i]) {
                        matchATransposed = false;
                    }
                    if (vertical != patternB[i]) {
                        matchBTransposed = false;
                    }
                }
                if (matchA) {
                    penalty += 40;
                }
                if (matchB) {
                    penalty += 40;
                }
                if (matchATransposed) {
                    penalty += 40;
                }
                if (matchBTransposed) {
                    penalty += 40;
                }
            }
        }
        return penalty;
    }

    private static int BalancePenalty(boolean[][] modules) {
        int size = modules.length;
        int dark = 0;
        for (boolean[] row : modules) {
            for (boolean module : row) {
                if (module) {
                    dark++;
                }
            }
        }
        // Distance of the dark percentage from 50, in whole 5-percent steps, times 10. Example:
        // 265 dark of 441 gives |26500 - 22050| / 2205 = 2, so the penalty is 20.
        long deviation = Math.abs((long) dark * 100 - 50L * size * size) / ((long) size * size * 5);
        return (int) deviation * 10;
    }

    /**
     * Holds the unmasked matrix and reserved map shared by all renders; neither is changed after
     * Prepare, because Render works on a copy so each mask starts from the same base.
     */
    private static final class Frame {
        private final boolean[][] modules;
        private final boolean[][] reserved;

        Frame(boolean[][] modules, boolean[][] reserved) {
            this.modules = modules;
            this.reserved = reserved;
        }

        boolean[][] Render(int mask) {
            boolean[][] output = Copy(modules);
            ApplyMask(output, reserved, mask);
            // Format information comes after masking because it is reserved, stays unmasked, and
            // records the mask.
            DrawFormatInformation(output, mask);
            return output;
        }
    }

    private static boolean[][] Copy(boolean[][] source) {
        boolean[][] result = new boolean[source.length][];
        for (int i = 0; i < source.length; i++) {
            // Clones each row; copying only the outer array would share rows and let one mask leak
            // into the next.
            result[i] = source[i].clone();
        }
        return result;
    }

    private static final class BitWriter {
        /**
         * Bits are packed most significant first into a zero-filled buffer, with written as the
         * bit cursor.
         */
        private final byte[] bytes;
        private int written;

        BitWriter(int capacityBytes) {
            bytes = new byte[capacityBytes];
        }

        void Write(int value, int bitCount) {
            for (int bit = bitCount - 1; bit >= 0; bit--) {
                if (((value >> bit) & 1) == 1) {
                    bytes[written >> 3] |= (byte) (1 << (7 - (written & 7)));
                }
                written++;
            }
        }

        void WriteTerminatorAndPadding() {
            int capacityBits = bytes.length * 8;
            // Terminator of up to four zero bits, clipped at capacity; moving the cursor is enough
            // because the buffer is already zero.
            written = Math.min(capacityBits, written + 4);
            // Rounds up to the next byte boundary, for example 156 bits become 160.
            written = Math.min(capacityBits, (written + 7) & ~7);
            boolean useA = true;
            // Fills the rest with alternating pad bytes; for version 2 with 18 bytes, 160 of 224
            // bits are used, which leaves 8 pad bytes.
            while (written < capacityBits) {
                Write(useA ? PAD_A : PAD_B, 8);
                useA = !useA;
            }
        }

        byte[] Bytes() {
            // Returns the internal buffer itself, not a copy.
            return bytes;
        }
    }

    private LanQrCode() {
    }
}
