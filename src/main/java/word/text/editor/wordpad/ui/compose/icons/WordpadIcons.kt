/*
 * Holds the app's icons as ImageVector values, one property per glyph, in a single object. Most
 * glyphs go through the stroked and filled helpers, which take a name, path strings and circle or
 * roundRect shapes. stroked also takes a line width. listLines, Image, Palette and PlayCircle call
 * ImageVector.Builder directly, so one icon can mix stroked and filled parts. Kotlin builds the
 * properties top to bottom on first access to the object, so each vector is made once and then
 * shared. @JvmField aliases at the end give lowercase names to the capitalised glyphs.
 */
package word.text.editor.wordpad.ui.compose.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// 24dp path icons used across the app, built once from stroked and filled
// path data.
object WordpadIcons {

    /**
     * The lens rim meets the diagonal near 15.95 (11 + 7/√2). The handle runs back 3.4 from 20,20
     * to 16.6,16.6, so it begins just outside the ring.
     */
    val search = stroked(
        "Search", 2f,
        circle(11f, 11f, 7f),
        "m20 20-3.4-3.4",
    )

    /**
     * roundRect takes x, y, width and height, then the corner radius. The screen spans y 4.5 to
     * 16.5 (4.5 + 12), which is where the stand's stem starts before it drops 4 to the 20.5 base.
     */
    val Monitor = stroked(
        "Monitor", 1.8f,
        roundRect(3f, 4.5f, 18f, 12f, 2f),
        "M9 20.5h6M12 16.5v4",
    )

    /**
     * Both plus arms are 5 long and cross at 12,13.5: the vertical runs 11 to 16 and the
     * horizontal runs 9.5 to 14.5.
     */
    val folderPlus = stroked(
        "FolderPlus", 1.8f,
        "M3.5 8A1.5 1.5 0 0 1 5 6.5h3.4l1.6 1.8H19A1.5 1.5 0 0 1 20.5 9.8v7.2A1.5 1.5 0 0 1 19 18.5H5A1.5 1.5 0 0 1 3.5 17V8Z",
        "M12 11v5M9.5 13.5h5",
    )

    /**
     * The crown's base ends at y 18.2, and 21.4 − 1.7 gives its right corner at 19.7. The band
     * spans x 4.3 to 19.7 (4.3 + 15.4), the base's exact width, and sits 0.4 below it.
     */
    val crown = filled(
        "Crown",
        "M2.6 8.4 6.2 12l5.8-6.6L17.8 12l3.6-3.6-1.7 9.8H4.3L2.6 8.4Z",
        roundRect(4.3f, 18.6f, 15.4f, 2.2f, 1.1f),
    )

    /**
     * The door runs x 9.2 to 14.8 and y 15.3 to 20.9, a 5.6 by 5.6 opening. [homeBreadcrumb]
     * repeats this path, so edit both together.
     */
    val home = stroked(
        "Home", 1.9f,
        "M4 10.8 12 4.5l8 6.3V20a.9.9 0 0 1-.9.9h-4.3v-5.6H9.2v5.6H4.9A.9.9 0 0 1 4 20z",
    )

    /** Same glyph as [home], but stroked at 2. */
    val homeBreadcrumb = stroked(
        "HomeBreadcrumb", 2f,
        "M4 10.8 12 4.5l8 6.3V20a.9.9 0 0 1-.9.9h-4.3v-5.6H9.2v5.6H4.9A.9.9 0 0 1 4 20z",
    )

    /**
     * The hour hand rises 4.6 from the centre to 7.4. The minute hand then runs 3 right and 1.9
     * down.
     */
    val clock = stroked(
        "Clock", 1.9f,
        circle(12f, 12f, 8.3f),
        "M12 7.4V12l3 1.9",
    )

    /**
     * The arc's radius of 8 carries the band from 4,12 to 20,12, and its ends drop to y 14. That
     * is the top of each ear cup, which span x 3 to 7 and 17 to 21.
     */
    val Headphones = stroked(
        "Headphones", 1.9f,
        "M4 14v-2a8 8 0 0 1 16 0v2",
        roundRect(3f, 14f, 4f, 6f, 1.6f),
        roundRect(17f, 14f, 4f, 6f, 1.6f),
    )

    /**
     * The square covers 4 to 20. The header line at y 9.5 and the sidebar at x 9.5 meet at
     * 9.5,9.5.
     */
    val templates = stroked(
        "Templates", 1.9f,
        roundRect(4f, 4f, 16f, 16f, 2.2f),
        "M4 9.5h16M9.5 9.5V20",
    )

    /**
     * The head's bottom is at 11.6 (8 + 3.6). The shoulder arc has radius 6.5 from y 20, so it
     * peaks at 13.5, which leaves a 1.9 gap under the head.
     */
    val person = stroked(
        "Person", 1.9f,
        circle(12f, 8f, 3.6f),
        "M5.5 20a6.5 6.5 0 0 1 13 0",
    )

    /**
     * [chevronRight] mirrors this about x = 12 (15 ↔ 9, 8 ↔ 16), so keep the two in step.
     */
    val ChevronLeft = stroked(
        "ChevronLeft", 2f,
        "M15 5l-7 7 7 7",
    )

    /**
     * The tip sits at 16,12, which is 8 mirrored about x = 12.
     */
    val chevronRight = stroked(
        "ChevronRight", 2f,
        "M9 5l7 7-7 7",
    )

    /**
     * The notch climbs 3.4 from the 20.5 bottom edge to a point at 12,17.1.
     */
    val bookmark = stroked(
        "Bookmark", 1.9f,
        "M7 4.5h10a1 1 0 0 1 1 1v15l-6-3.4-6 3.4v-15a1 1 0 0 1 1-1Z",
    )

    /**
     * Uses the builder directly so it can hold one stroked path and three filled dots. build()
     * runs once, when the object initialises.
     */
    val listLines = ImageVector.Builder(
        "ListLines",
        24.dp,
        24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // The lines start at x 9. A dot of radius 1.3 at x 4.5 ends at 5.8, which leaves a 3.2
        // gap, and each dot shares its row's y of 6, 12 or 18.
        strokePath(1.9f, "M9 6h11M9 12h11M9 18h11")
        // Leading bullet dots, one per row.
        fillPath(circle(4.5f, 6f, 1.3f))
        fillPath(circle(4.5f, 12f, 1.3f))
        fillPath(circle(4.5f, 18f, 1.3f))
    }.build()

    /**
     * After z the pen goes back to the subpath start at 9.6,6.8. So "m9 0" starts the second quote
     * at 18.6, an exact 9-unit copy of the first.
     */
    val JournalQuote = filled(
        "JournalQuote",
        "M9.6 6.8H5.8A1.8 1.8 0 0 0 4 8.6v3.4a1.8 1.8 0 0 0 1.8 1.8h1.9c0 1.7-.9 2.8-2.5 3.3l.6 1.5c2.6-.7 4.4-2.8 4.4-5.8V8.6a1.8 1.8 0 0 0-1.8-1.8zm9 0h-3.8A1.8 1.8 0 0 0 13 8.6v3.4a1.8 1.8 0 0 0 1.8 1.8h1.9c0 1.7-.9 2.8-2.5 3.3l.6 1.5c2.6-.7 4.4-2.8 4.4-5.8V8.6a1.8 1.8 0 0 0-1.8-1.8z",
    )

    /**
     * Both pages curve out from the spine top at 12,6.5 and close at 12,21.5 (19.2 + 2.3), which
     * is where the third path ends the spine.
     */
    val BookOpen = stroked(
        "BookOpen", 1.8f,
        "M12 6.5C10.4 5.1 8.5 4.5 6.3 4.5H4.5v14.7h1.8c2.4 0 4.4.7 5.7 2.3",
        "M12 6.5c1.6-1.4 3.5-2 5.7-2h1.8v14.7h-1.8c-2.4 0-4.4.7-5.7 2.3",
        "M12 6.5v15",
    )

    /**
     * The board is a diamond spanning x 3 to 21 and y 4 to 14.6. The tassel hangs 6 from its right
     * corner at 21,9.3.
     */
    val GraduationCap = stroked(
        "GraduationCap", 1.8f,
        "M3 9.3 12 4l9 5.3-9 5.3z",
        "M7 12.1v4.1c2.8 2.1 7.2 2.1 10 0v-4.1",
        "M21 9.3v6",
    )

    /**
     * The body spans x 3.5 to 20.5 and y 7.5 to 19.5. The handle runs between x 9 and 15 up to y
     * 4. The latch at x 10.5 to 13.5 hangs 2 below the belt line at y 12.
     */
    val Briefcase = stroked(
        "Briefcase", 1.8f,
        roundRect(3.5f, 7.5f, 17f, 12f, 2f),
        "M9 7.5v-2A1.5 1.5 0 0 1 10.5 4h3A1.5 1.5 0 0 1 15 5.5v2",
        "M3.5 12h17M10.5 12v2h3v-2",
    )

    /**
     * The shaft runs from 3 to 14, and the head closes at 12,14.5 (8 + 4, 10.5 + 4). The tray
     * begins at 15.5 and reaches down to 20.5.
     */
    val imports = stroked(
        "Imports", 1.9f,
        "M12 3v11M8 10.5l4 4 4-4",
        "M4.5 15.5V19a1.5 1.5 0 0 0 1.5 1.5h12a1.5 1.5 0 0 0 1.5-1.5v-3.5",
    )

    /**
     * The arms are 14 long, from 5 to 19, and cross at the centre. A width of 2.4 makes this one
     * of the heavier glyphs.
     */
    val Plus = stroked(
        "Plus", 2.4f,
        "M12 5v14M5 12h14",
    )

    /**
     * A width of 3 is the heaviest in this object. The elbow sits at 9.5,17.
     */
    val Check = stroked(
        "Check", 3f,
        "M5 12.5l4.5 4.5L19 7",
    )

    val close = stroked(
        "Close", 2f,
        "M6 6l12 12M18 6L6 18",
    )

    /**
     * The bars shrink 11, 8, 5. The arrow's shaft runs 8 to 18 at x 20, and its head's right arm
     * reaches x 23, one unit from the viewport edge.
     */
    val sortLines = stroked(
        "SortLines", 1.8f,
        "M4 6h11M4 12h8M4 18h5",
        "M17 15l3 3 3-3M20 18V8",
    )

    /**
     * The bars are 9, 6 and 4 long. The arrow ends at 16,17, where two 2.6 diagonals form its
     * head.
     */
    val SortAlphabetical = stroked(
        "SortAlphabetical", 1.7f,
        "M4 6h9M4 12h6M4 18h4",
        "M16 4v13M16 17l-2.6-2.6M16 17l2.6-2.6",
    )

    /**
     * The body spans y 5 to 21. The rings at x 8 and 16 run from 3 to 7, so they stand 2 above the
     * top edge. The plus is centred at 12,15.
     */
    val calendarPlus = stroked(
        "CalendarPlus", 1.7f,
        roundRect(4f, 5f, 16f, 16f, 2.4f),
        "M4 9.5h16M8 3v4M16 3v4M12 13v4M10 15h4",
    )

    /**
     * [arrowDown] mirrors this about y = 12.
     */
    val arrowUp = stroked(
        "ArrowUp", 1.9f,
        "M12 20V4M6 10l6-6 6 6",
    )

    /**
     * Mirrors arrowUp: its tip at 12,4 becomes 12,20 and its head arms start at y 14 (24 − 10).
     */
    val arrowDown = stroked(
        "ArrowDown", 1.9f,
        "M12 4v16M6 14l6 6 6-6",
    )

    /**
     * Each tick's left end shares its y with the list line beside it: 6.5, 12.5 and 18.5.
     */
    val ChecklistLines = stroked(
        "ChecklistLines", 1.9f,
        "M4 6.5 6 8.5 9.5 5M4 12.5l2 2L9.5 11M4 18.5l2 2L9.5 17",
        "M13 6.5h7M13 12.5h7M13 18.5h7",
    )

    /**
     * The frame spans y 5 to 19. The line at y 9 sets off a 4-unit toolbar strip.
     */
    val editorToolbar = stroked(
        "EditorToolbar", 1.7f,
        roundRect(3f, 5f, 18f, 14f, 2f),
        "M3 9h18",
    )

    /**
     * The outline cuts the corner from 13.5,3 to 18.5,8. "M13.5 3v5h5" traces the fold along those
     * same two coordinates. The text lines are 7 and 4 long.
     */
    val FileLines = stroked(
        "FileLines", 1.7f,
        "M6.5 3h7l5 5v12.5a.5.5 0 0 1-.5.5H6a.5.5 0 0 1-.5-.5V3.5a.5.5 0 0 1 .5-.5Z",
        "M13.5 3v5h5M8.5 13h7M8.5 16.5h4",
    )

    /**
     * The disc's edge is at radius 4, so each straight ray ends 3.5 short of it: for example, 4.5
     * against 8. Diagonal rays run 1.8 along each axis.
     */
    val sun = stroked(
        "Sun", 1.7f,
        circle(12f, 12f, 4f),
        "M12 2v2.5M12 19.5V22M4.2 4.2l1.8 1.8M18 18l1.8 1.8",
        "M2 12h2.5M19.5 12H22M4.2 19.8 6 18M18 6l1.8-1.8",
    )

    /**
     * After the shaft reaches 12,19, "m0 0" starts a new subpath there for the left arm. The right
     * arm restarts with an explicit M12 19.
     */
    val cloudDownload = stroked(
        "CloudDownload", 1.7f,
        "M6.5 17a4.5 4.5 0 0 1-.5-9 6 6 0 0 1 11.7 1.5A3.75 3.75 0 0 1 18 17h-1",
        "M12 12v7m0 0-2.5-2.5M12 19l2.5-2.5",
    )

    /**
     * The body spans y 10.5 to 20.5, so the keyhole at y 15.5 sits at its vertical centre.
     */
    val lock = stroked(
        "Lock", 1.7f,
        roundRect(4.5f, 10.5f, 15f, 10f, 2f),
        "M8 10.5V7a4 4 0 0 1 7.5-1.9",
        circle(12f, 15.5f, 1.4f),
    )

    /**
     * Both connectors leave the left node at x 8.3 and stop at x 15.2. Those points lie just
     * inside each node's 2.6 radius (6 + 2.6 and 17.5 − 2.6).
     */
    val shareNodes = stroked(
        "ShareNodes", 1.7f,
        circle(6f, 12f, 2.6f),
        circle(17.5f, 6f, 2.6f),
        circle(17.5f, 18f, 2.6f),
        "M8.3 10.8 15.2 7.2M8.3 13.2 15.2 16.8",
    )

    val send = stroked(
        "Send", 1.7f,
        "M21 4 3 11l6 2.5L11 20l3-5 4.5 4L21 4Z",
        "m9 13.5 5-4",
    )

    /**
     * The tail leaves the bottom edge at 9,16, runs to 5,19 and climbs 3 back to y 16 before the
     * body closes.
     */
    val chatBubble = stroked(
        "ChatBubble", 1.7f,
        "M4.5 6.5A1.5 1.5 0 0 1 6 5h12a1.5 1.5 0 0 1 1.5 1.5v8A1.5 1.5 0 0 1 18 16H9l-4 3v-3H6a1.5 1.5 0 0 1-1.5-1.5Z",
    )

    /**
     * The apex is at 12,3 and the sides stand at x 5 and 19. Two cubic curves meet at the bottom
     * point 12,20.
     */
    val shield = stroked(
        "Shield", 1.7f,
        "M12 3 5 6v5c0 4.4 2.9 7.9 7 9 4.1-1.1 7-4.6 7-9V6l-7-3Z",
    )

    /**
     * The dot is a 0.01-long segment at 12,8, which leaves a 3.5 gap above the stem's top at 11.5.
     */
    val InfoCircle = stroked(
        "InfoCircle", 1.7f,
        circle(12f, 12f, 9f),
        "M12 16.5v-5M12 8h.01",
    )

    /**
     * Uses the same 0.01-long segment trick for the dot, here at 12,17.5 below the hook.
     */
    val HelpCircle = stroked(
        "HelpCircle", 1.8f,
        circle(12f, 12f, 9f),
        "M9.5 9.5a2.5 2.5 0 0 1 4.5 1.5c0 1.7-2 2-2 3.5M12 17.5h.01",
    )

    /**
     * Reuses the [folderPlus] outline, with an arrow in place of the plus.
     */
    val move = stroked(
        "Move", 1.8f,
        "M3.5 8A1.5 1.5 0 0 1 5 6.5h3.4l1.6 1.8H19A1.5 1.5 0 0 1 20.5 9.8v7.2A1.5 1.5 0 0 1 19 18.5H5A1.5 1.5 0 0 1 3.5 17V8Z",
        "M9 13.5h6M12.5 11l2.5 2.5-2.5 2.5",
    )

    /**
     * The front sheet spans 8.5 to 20.5 and 3.5 to 15.5. The back sheet is an open L that starts
     * at 15.5,18.5, below the front, and ends 1 right of x 5.5 at the top.
     */
    val copy = stroked(
        "Copy", 1.8f,
        roundRect(8.5f, 3.5f, 12f, 12f, 2f),
        "M15.5 18.5v1a1.5 1.5 0 0 1-1.5 1.5H5a1.5 1.5 0 0 1-1.5-1.5V9a1.5 1.5 0 0 1 1.5-1.5h1",
    )

    /**
     * The lid runs across y 6.5. The handle spans 9.5 to 14.5 and rises to 3.5. The body tapers
     * from 6 and 18 at the top to about 6.9 and 17.1 at its 19 base.
     */
    val trash = stroked(
        "Trash", 1.8f,
        "M4 6.5h16M9.5 6.5V5a1.5 1.5 0 0 1 1.5-1.5h2A1.5 1.5 0 0 1 14.5 5v1.5",
        "M6 6.5 6.9 19a1.5 1.5 0 0 0 1.5 1.4h7.2a1.5 1.5 0 0 0 1.5-1.4L18 6.5",
        "M10 10.5v6M14 10.5v6",
    )

    /**
     * The almond's points are at 2.5 and 21.5 on y 12, and its curves reach 5.8 and 18.2. The
     * pupil's radius is 3.
     */
    val eye = stroked(
        "Eye", 1.8f,
        "M2.5 12S6 5.8 12 5.8 21.5 12 21.5 12 18 18.2 12 18.2 2.5 12 2.5 12Z",
        circle(12f, 12f, 3f),
    )

    /**
     * The tip's open corner sits at 6.5,17, above the 20.5 baseline that spans 4 to 20.
     */
    val Pencil = stroked(
        "Pencil", 1.8f,
        "M16.4 4.6a1.9 1.9 0 0 1 2.7 2.7L9.4 17H6.5v-2.9Z",
        "M4 20.5h16",
    )

    /** Plain file glyph: page outline with a folded corner. */
    val FilePlain = stroked(
        "FilePlain", 1.7f,
        "M6.5 3h7l5 5v12.5a.5.5 0 0 1-.5.5H6a.5.5 0 0 1-.5-.5V3.5a.5.5 0 0 1 .5-.5Z",
        "M13.5 3v5h5",
    )

    /**
     * Like templates, but 17 tall from 3.5 to 20.5. The header is at 8.5 and the sidebar at x 9.
     */
    val templateFrame = stroked(
        "TemplateFrame", 1.7f,
        roundRect(4f, 3.5f, 16f, 17f, 2f),
        "M4 8.5h16M9 8.5V20",
    )

    // Same glyph as [ChecklistLines], but stroked at 1.8.
    val checklistCreate = stroked(
        "ChecklistCreate", 1.8f,
        "M4 6.5 6 8.5 9.5 5M4 12.5l2 2L9.5 11M4 18.5l2 2L9.5 17",
        "M13 6.5h7M13 12.5h7M13 18.5h7",
    )

    // Same folder+plus glyph as [folderPlus], but stroked at 1.7.
    val folderNew = stroked(
        "FolderNew", 1.7f,
        "M3.5 8A1.5 1.5 0 0 1 5 6.5h3.4l1.6 1.8H19A1.5 1.5 0 0 1 20.5 9.8v7.2A1.5 1.5 0 0 1 19 18.5H5A1.5 1.5 0 0 1 3.5 17V8Z",
        "M12 11v5M9.5 13.5h5",
    )

    // "Scan" glyph: a frame with corner brackets and a scan line.
    val scanFrame = stroked(
        "ScanFrame", 1.7f,
        roundRect(4f, 4f, 16f, 16f, 2.5f),
        "M4 8.5V6a2 2 0 0 1 2-2h2.5M20 8.5V6a2 2 0 0 0-2-2h-2.5",
        "M4 15.5V18a2 2 0 0 0 2 2h2.5M20 15.5V18a2 2 0 0 1-2 2h-2.5",
        "M8 12h8",
    )

    /** Globe: circle with an equator and two meridian arcs. */
    val globe = stroked(
        "Globe", 1.7f,
        circle(12f, 12f, 9f),
        "M3.5 12h17M12 3a14 14 0 0 1 0 18M12 3a14 14 0 0 0 0 18",
    )

    /**
     * Path data matches FileLines exactly, width included.
     */
    val FileImport = stroked(
        "FileImport", 1.7f,
        "M6.5 3h7l5 5v12.5a.5.5 0 0 1-.5.5H6a.5.5 0 0 1-.5-.5V3.5a.5.5 0 0 1 .5-.5Z",
        "M13.5 3v5h5M8.5 13h7M8.5 16.5h4",
    )

    /**
     * The tip sits at 12,15, 6 units below and between the ends at x 6 and 18.
     */
    val chevronDown = stroked(
        "ChevronDown", 2.2f,
        "M6 9l6 6 6-6",
    )

    /**
     * Same outline as [folderPlus], without the plus.
     */
    val folderOpen = stroked(
        "FolderOpen", 1.8f,
        "M3.5 8A1.5 1.5 0 0 1 5 6.5h3.4l1.6 1.8H19A1.5 1.5 0 0 1 20.5 9.8v7.2A1.5 1.5 0 0 1 19 18.5H5A1.5 1.5 0 0 1 3.5 17V8Z",
    )

    /**
     * The head points left to 4,9. The loop's radius of 5 carries the line from 15,9 around to
     * 15,19, then h-1 ends it at 14,19.
     */
    val Undo = stroked(
        "Undo", 2f,
        "M9 14 4 9l5-5M4 9h11a5 5 0 0 1 0 10h-1",
    )

    /**
     * Mirrors Undo about x = 12, each x becoming 24 − x: 9 → 15, 4 → 20 and 14 → 10.
     */
    val Redo = stroked(
        "Redo", 2f,
        "M15 14 20 9l-5-5M20 9H9a5 5 0 0 0 0 10h1",
    )

    /**
     * The second mark is the first shifted 13 right (5.5 → 18.5). Its rightmost point lands near
     * 21.5.
     */
    val quoteMarks = stroked(
        "QuoteMarks", 2f,
        "M5.5 5.5c-2.6 0-3.9 2.08-3.9 4.68 0 2.6 1.69 4.42 3.9 4.42 1.82 0 2.99-1.3 2.99-2.99 0-1.82-1.3-2.86-2.86-2.86",
        "M18.5 5.5c-2.6 0-3.9 2.08-3.9 4.68 0 2.6 1.69 4.42 3.9 4.42 1.82 0 2.99-1.3 2.99-2.99 0-1.82-1.3-2.86-2.86-2.86",
    )

    /**
     * Builds with the builder so all three parts share one 1.8 width. The frame spans x 3 to 21
     * and y 5 to 19. The ridge line ends at 20,15.5 (16 + 4, 11 + 4.5).
     */
    val Image = ImageVector.Builder(
        "Image", 24.dp, 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        strokePath(1.8f, roundRect(3f, 5f, 18f, 14f, 2.5f))
        strokePath(1.8f, circle(8.5f, 10f, 1.6f))
        strokePath(1.8f, "m4 17 4.5-4 3 2.5L16 11l4 4.5")
    }.build()

    val Palette = ImageVector.Builder(
        "Palette", 24.dp, 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        strokePath(1.8f, circle(12f, 12f, 9f))
        // The arc's radius of 9 matches the ring, so the right half-outline traces the ring
        // itself. The vertical line splits it at x 12.
        strokePath(1.8f, "M12 3a9 9 0 0 1 0 18M12 3v18")
        // These three dots, each of radius 1.1, are the filled parts, which is why this icon uses
        // the builder.
        fillPath(circle(8f, 8f, 1.1f))
        fillPath(circle(15.5f, 9.5f, 1.1f))
        fillPath(circle(8f, 15.5f, 1.1f))
    }.build()

    /**
     * The arrow's tip is at 18,4, with arms of 2.4. The shaft stops at 8, 2 above the middle bar.
     */
    val SortRules = stroked(
        "SortRules", 1.9f,
        "M4 6h11M4 12h11M4 18h7",
        "M18 8V4M18 4l-2.4 2.4M18 4l2.4 2.4",
    )

    val levelTask = stroked(
        "LevelTask", 2f,
        "M4 8h16",
        "M4 16h16",
    )

    /**
     * The hook starts at x 7, 3 in from the top line's start. It turns through a radius of 2 and
     * ends at 18,16.6.
     */
    val levelSubitem = stroked(
        "LevelSubitem", 2f,
        "M4 7h16",
        "M7 11v3.6a2 2 0 0 0 2 2h9",
    )

    /**
     * The up arrow runs from 20 to 5 at x 8.5 and the down arrow from 4 to 19 at x 15.5. Both
     * heads have 3.7 arms.
     */
    val levelSwap = stroked(
        "LevelSwap", 2f,
        "M8.5 20V5M4.8 8.7 8.5 5l3.7 3.7",
        "M15.5 4v15M19.2 15.3 15.5 19l-3.7-3.7",
    )

    /**
     * The outer subpath is a disc of radius 10 centred at 12,12. The second subpath, after Z,
     * traces the check inside it.
     */
    val checkCircle = filled(
        "CheckCircle",
        "M12 2a10 10 0 1 0 0 20 10 10 0 0 0 0-20Zm-1.2 14.3-4-4 1.4-1.4 2.6 2.6 5.2-5.2 1.4 1.4Z",
    )

    /**
     * The box spans x 4 to 8 and y 9 to 15. The cone widens to y 5 to 19 at x 13. The wave's
     * radius of 4.5 joins 16.5,8.5 to 16.5,15.5.
     */
    val speaker = stroked(
        "Speaker", 1.7f,
        "M4 9v6h4l5 4V5L8 9H4Z",
        "M16.5 8.5a4.5 4.5 0 0 1 0 7",
    )

    /**
     * [skipForward] mirrors this: each x becomes 24 − x, for example 11 → 13 and 20 → 4.
     */
    val skipBack = stroked(
        "SkipBack", 1.8f,
        "M11 5 5 12l6 7M20 5l-6 7 6 7",
    )

    /**
     * Traced against skipBack, 11 → 13, 5 → 19, 20 → 4 and 14 → 10.
     */
    val skipForward = stroked(
        "SkipForward", 1.8f,
        "M13 5l6 7-6 7M4 5l6 7-6 7",
    )

    /**
     * The base is at x 8, from 5.2 to 18.8, and the tip is at 19,12. The centroid lands near x
     * 11.67.
     */
    val play = filled(
        "Play",
        "M8 5.2 19 12 8 18.8V5.2Z",
    )

    /**
     * The bars span 6.5 to 10.5 and 13.5 to 17.5, so the 3-unit gap is centred on x 12.
     */
    val pause = filled(
        "Pause",
        roundRect(6.5f, 5f, 4f, 14f, 1.3f),
        roundRect(13.5f, 5f, 4f, 14f, 1.3f),
    )

    /** Filled play triangle inside an outlined circle. */
    val PlayCircle = ImageVector.Builder(
        "PlayCircle", 24.dp, 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // The triangle spans x 10 to 15.5, so its centroid sits near 11.83, close to the ring's
        // centre.
        strokePath(1.8f, circle(12f, 12f, 9f))
        fillPath("M10 8.5v7l5.5-3.5z")
    }.build()

    // Two interlocking chain links.
    val linkChain = stroked(
        "LinkChain", 1.8f,
        "M9.5 14.5a4 4 0 0 0 5.7 0l3-3a4 4 0 0 0-5.7-5.7L11 7",
        "M14.5 9.5a4 4 0 0 0-5.7 0l-3 3a4 4 0 0 0 5.7 5.7L13 17",
    )

    // Smaller document with a plus mark below its right edge.
    val fileClean = stroked(
        "FileClean", 1.6f,
        "M6.5 3h6l4.5 4.5V15a.5.5 0 0 1-.5.5H6.5a.5.5 0 0 1-.5-.5V3.5a.5.5 0 0 1 .5-.5Z",
        "M12.5 3v4.5h4.5M8.5 8h3M8.5 11h5",
        "M18 17.5v5M15.5 20h5",
    )

    // Vertical overflow glyph: three evenly spaced dots on the x=12 column.
    val Kebab = filled(
        "Kebab",
        circle(12f, 5f, 1.8f),
        circle(12f, 12f, 1.8f),
        circle(12f, 19f, 1.8f),
    )

    /**
     * The arc's radius is 7.68 about 12,12, and its end at 4.32,12 is 12 − 7.68. The tail "v0.96"
     * reaches 12.96, which is the tip of the arrowhead. The hand starts at 7.68 (12 − 4.32).
     */
    val restore = stroked(
        "Restore", 1.7f,
        "M5.65 16.32A7.68 7.68 0 1 0 4.32 12v0.96",
        "M12 7.68V12l2.88 2.88",
        "M6.72 10.56 4.32 12.96 1.92 10.56",
    )

    // iOS-style share glyph: an open-top box with an arrow rising out of it.
    val shareIos = stroked(
        "ShareIos", 1.9f,
        "M8.5 10H6.5a1 1 0 0 0-1 1v8.5a1 1 0 0 0 1 1h11a1 1 0 0 0 1-1V11a1 1 0 0 0-1-1h-2",
        "M12 3.5v11",
        "M8.4 7.1 12 3.5l3.6 3.6",
    )

    /**
     * Filled outline with comma separators. The shaft is 2 thick between y 11 and 13, and the
     * point is at 4.586,12.
     */
    val arrowLeft: ImageVector = filled(
        "ArrowLeft",
        "M12.707,17.293 L8.414,13H18v-2H8.414l4.293,-4.293 -1.414,-1.414L4.586,12l6.707,6.707z",
    )

    /**
     * The body spans 4.75 to 19.9 in x and 9.38 to 22 in y. The keyhole stroke runs from 14.2 to
     * 16.42.
     */
    val unlock = stroked(
        "Unlock", 1.5f,
        roundRect(4.75f, 9.38f, 15.15f, 12.62f, 3.79f),
        "M7.8 8.75V7.32a4.56 4.56 0 0 1 8.88-1.51",
        "M12.36 14.2v2.22",
    )

    /**
     * The ring's radius of 10 spans 2 to 22. The cross spans 9 to 15 on both axes.
     */
    val xCircle = stroked(
        "XCircle", 1.5f,
        circle(12f, 12f, 10f),
        "M15 9 9 15",
        "M9 9 15 15",
    )

    // Back arrow that turns down at its tail, drawn as filled outline segments.
    val lockBack: ImageVector = filled(
        "LockBack",
        "M4,10L3.646,10.354L3.293,10L3.646,9.646L4,10ZM20.5,18C20.5,18.276 20.276,18.5 20,18.5C19.724,18.5 19.5,18.276 19.5,18L20.5,18ZM8.646,15.354L3.646,10.354L4.354,9.646L9.354,14.646L8.646,15.354ZM3.646,9.646L8.646,4.646L9.354,5.354L4.354,10.354L3.646,9.646ZM4,9.5L14,9.5L14,10.5L4,10.5L4,9.5ZM20.5,16L20.5,18L19.5,18L19.5,16L20.5,16ZM14,9.5C17.59,9.5 20.5,12.41 20.5,16L19.5,16C19.5,12.962 17.038,10.5 14,10.5L14,9.5Z",
    )

    /**
     * Both diagonals end 6.97 from the centre along each axis, forming an X with no circle.
     */
    val lockClose = stroked(
        "LockClose", 1.5f,
        "M5.03 5.03 18.97 18.97",
        "M18.97 5.03 5.03 18.97",
    )

    // Filled five-point rating star.
    val RatingStar: ImageVector = filled(
        "RatingStar",
        "M12,17.27L18.18,21l-1.64,-7.03L22,9.24l-7.19,-0.61L12,2 9.19,8.63 2,9.24l5.46,4.73L5.82,21z",
    )

    /**
     * Same page as [FilePlain]. Only the shorter 4.5 line sets it apart from [fileExportTxt].
     */
    val fileExportPdf = stroked(
        "FileExportPdf", 1.7f,
        "M6.5 3h7l5 5v12.5a.5.5 0 0 1-.5.5H6a.5.5 0 0 1-.5-.5V3.5a.5.5 0 0 1 .5-.5Z",
        "M13.5 3v5h5",
        "M8.5 16.5h7M8.5 13h4.5",
    )

    /**
     * Both text lines here are 7 long, while fileExportPdf shortens one to 4.5.
     */
    val fileExportTxt = stroked(
        "FileExportTxt", 1.7f,
        "M6.5 3h7l5 5v12.5a.5.5 0 0 1-.5.5H6a.5.5 0 0 1-.5-.5V3.5a.5.5 0 0 1 .5-.5Z",
        "M13.5 3v5h5",
        "M8.5 13h7M8.5 16.5h7",
    )

    /**
     * The body spans y 8.5 to 16. The output sheet covers 14 to 20, so it overlaps the body's
     * lower 2 units.
     */
    val printer = stroked(
        "Printer", 1.7f,
        "M7 8.5V4h10v4.5",
        roundRect(4f, 8.5f, 16f, 7.5f, 1.6f),
        "M7 14h10v6H7z",
    )

    /**
     * Every bar ends at y 20 (13 + 7, 8.5 + 11.5 and 4 + 16). The bars are 4 wide with 2.5 gaps
     * between them.
     */
    val barChart = stroked(
        "BarChart", 1.7f,
        roundRect(3.5f, 13f, 4f, 7f, 1.2f),
        roundRect(10f, 8.5f, 4f, 11.5f, 1.2f),
        roundRect(16.5f, 4f, 4f, 16f, 1.2f),
    )

    // Floppy disk: body with a clipped top-right corner, shutter and label.
    val floppySave = stroked(
        "FloppySave", 1.7f,
        "M5 6.5A1.5 1.5 0 0 1 6.5 5h9L19 8.5v9A1.5 1.5 0 0 1 17.5 19h-11A1.5 1.5 0 0 1 5 17.5Z",
        "M8.5 5v4.5h6M9 19v-4.5h6V19",
    )

    // Onboarding — first-launch flow -------------------------------------

    /** Same document-page outline as [FilePlain]. */
    val onboardingPage = stroked(
        "OnboardingPage", 1.7f,
        "M6.5 3h7l5 5v12.5a.5.5 0 0 1-.5.5H6a.5.5 0 0 1-.5-.5V3.5a.5.5 0 0 1 .5-.5Z",
        "M13.5 3v5h5",
    )

    /** Three lines of text of differing lengths. */
    val OnboardingTextLines = stroked(
        "OnboardingTextLines", 1.7f,
        "M5 7h9M5 12h14M5 17h11",
    )

    /** CTA arrow (line + arrowhead, stroke-only). */
    val onboardingArrowRight = stroked(
        "OnboardingArrowRight", 2.2f,
        "M5 12h13M13 6.5 18.5 12 13 17.5",
    )

    /** Cloud outline with a slash through it, stroke-only. */
    val onboardingCloudOff = stroked(
        "OnboardingCloudOff", 1.9f,
        "M6.5 18.5h11a3.5 3.5 0 0 0 .3-7 5.5 5.5 0 0 0-10.4-1.4A3.6 3.6 0 0 0 6.5 18.5Z",
        "M3 3l18 18",
    )

    /** Padlock, stroke-only. */
    val onboardingAddressLock = stroked(
        "OnboardingAddressLock", 2.4f,
        roundRect(5f, 11f, 14f, 9f, 2f),
        "M8.5 11V8a3.5 3.5 0 0 1 7 0v3",
    )

    // Callers read these glyphs under both spellings; fields, so the JVM names do not clash.
    @JvmField val monitor = Monitor
    /**
     * Aliases must stay below the glyphs they name. Object properties initialise top to bottom, so
     * an alias placed above its source would read it before it is built. Each alias holds the same
     * ImageVector instance as its source.
     */
    @JvmField val headphones = Headphones
    @JvmField val chevronLeft = ChevronLeft
    @JvmField val journalQuote = JournalQuote
    @JvmField val plus = Plus
    @JvmField val check = Check
    @JvmField val sortAlphabetical = SortAlphabetical
    @JvmField val checklistLines = ChecklistLines
    @JvmField val fileLines = FileLines
    @JvmField val infoCircle = InfoCircle
    @JvmField val helpCircle = HelpCircle
    @JvmField val pencil = Pencil
    @JvmField val filePlain = FilePlain
    @JvmField val fileImport = FileImport
    @JvmField val undo = Undo
    @JvmField val image = Image
    @JvmField val palette = Palette
    @JvmField val sortRules = SortRules
    @JvmField val onboardingTextLines = OnboardingTextLines
}
