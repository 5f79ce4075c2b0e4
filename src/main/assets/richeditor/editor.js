/*
 * The editor page's script: a contentEditable editor driven by RichEditor.java through the RE.*
 * functions below. It reports back through window.RichEditorBridge: onTextChange(html) after every
 * change, onStateChange("BOLD,ITALIC,INTABLE,...") when the formatting at the caret changes, and
 * onObjectTap("IMAGE|size|align" or "TABLE") when an image (or, with a double tap, a table) is
 * tapped. Script errors go to window.jsCallbackObject when the app registered one.
 */
(function () {
    'use strict';

    var RE = window.RE = {};
    var editor = document.getElementById('editor');

    var IMAGE_SIZES = { small: '33%', medium: '66%', full: '100%' };
    var HISTORY_LIMIT = 100;
    var TYPING_GROUP_MS = 1000;

    var savedRange = null;        // the last selection inside the editor
    var selectedImage = null;     // image picked for the image tools
    var objectToolsEnabled = false;
    var lastState = null;
    var lastHtml = null;
    var undoStack = [];
    var redoStack = [];
    var lastTypingAt = 0;
    var inCommand = false;
    var committedHtml = '';       // editor.innerHTML as last reported
    var typingRecorded = false;   // beforeinput already took this input's undo step

    // ------------------------------------------------------------------ bridge

    function bridge() {
        return window.RichEditorBridge || null;
    }

    function reportError(message) {
        if (window.jsCallbackObject && window.jsCallbackObject.onError) {
            try { window.jsCallbackObject.onError(String(message)); } catch (ignored) { }
        }
    }

    window.addEventListener('error', function (event) {
        reportError(event.message + ' (' + event.filename + ':' + event.lineno + ')');
    });

    function notifyChange() {
        committedHtml = editor.innerHTML;
        updateEmptyMarker();
        var html = RE.getHtml();
        if (html === lastHtml) return;
        lastHtml = html;
        var b = bridge();
        if (b) b.onTextChange(html);
    }

    function notifyState(force) {
        var state = RE.getState();
        if (!force && state === lastState) return;
        lastState = state;
        var b = bridge();
        if (b) b.onStateChange(state);
    }

    function notifyObjectTap(payload) {
        var b = bridge();
        if (b) b.onObjectTap(payload);
    }

    // ------------------------------------------------------------------ content

    function isEffectivelyEmpty() {
        if (editor.querySelector('img,table,input,hr')) return false;
        return editor.textContent.replace(/[\u200B\s]/g, '') === '';
    }

    function updateEmptyMarker() {
        if (isEffectivelyEmpty()) editor.classList.add('re-empty');
        else editor.classList.remove('re-empty');
    }

    /** The document HTML without editor-only marks; an empty document is "". */
    RE.getHtml = function () {
        if (isEffectivelyEmpty()) return '';
        var clone = editor.cloneNode(true);
        var marked = clone.querySelectorAll('[data-re-selected]');
        for (var i = 0; i < marked.length; i++) marked[i].removeAttribute('data-re-selected');
        return clone.innerHTML;
    };

    RE.setHtml = function (html) {
        selectedImage = null;
        editor.innerHTML = html || '';
        syncCheckboxes();
        undoStack = [];
        redoStack = [];
        savedRange = null;
        updateEmptyMarker();
        lastHtml = RE.getHtml();
        committedHtml = editor.innerHTML;
        notifyState(true);
    };

    RE.setPlaceholder = function (text) {
        editor.setAttribute('data-placeholder', text || '');
        updateEmptyMarker();
    };

    RE.setBaseTextColor = function (color) {
        editor.style.color = color;
    };

    RE.setTheme = function (theme) {
        document.body.classList.remove('theme-light', 'theme-dark');
        document.body.classList.add(theme === 'dark' ? 'theme-dark' : 'theme-light');
    };

    function setBodyKey(prefix, value, allowed) {
        var list = document.body.classList;
        for (var i = 0; i < allowed.length; i++) list.remove(prefix + allowed[i]);
        var key = String(value || '').toLowerCase();
        if (allowed.indexOf(key) >= 0) list.add(prefix + key);
    }

    RE.setJournalAppearance = function (paper, font, accent) {
        setBodyKey('paper-', paper, ['clean', 'lined', 'grid']);
        setBodyKey('font-', font, ['inter', 'poppins', 'mulish']);
        setBodyKey('accent-', accent, ['cyan', 'rose', 'sage', 'gold']);
    };

    RE.setInputEnabled = function (enabled) {
        editor.setAttribute('contenteditable', enabled ? 'true' : 'false');
        if (!enabled) {
            editor.blur();
            clearObjectSelection(false);
        }
    };

    RE.setObjectToolsEnabled = function (enabled) {
        objectToolsEnabled = !!enabled;
        if (!objectToolsEnabled) clearObjectSelection(true);
    };

    // ------------------------------------------------------------------ selection

    function rangeInEditor(range) {
        return !!range && editor.contains(range.commonAncestorContainer);
    }

    function currentRange() {
        var sel = window.getSelection();
        if (sel && sel.rangeCount > 0) {
            var range = sel.getRangeAt(0);
            if (rangeInEditor(range)) return range;
        }
        return null;
    }

    function caretAtEnd() {
        var range = document.createRange();
        range.selectNodeContents(editor);
        range.collapse(false);
        return range;
    }

    function applyRange(range) {
        var sel = window.getSelection();
        sel.removeAllRanges();
        sel.addRange(range);
        savedRange = range.cloneRange();
    }

    /** Makes sure the selection is inside the editor: the live one, else the saved one, else the end. */
    function restoreRange() {
        if (currentRange() && document.activeElement === editor) return;
        // Focusing puts the caret at the start of the editor, so the saved caret is applied after.
        if (document.activeElement !== editor) editor.focus({ preventScroll: true });
        if (savedRange && editor.contains(savedRange.startContainer) && editor.contains(savedRange.endContainer)) {
            applyRange(savedRange.cloneRange());
        } else if (!currentRange()) {
            applyRange(caretAtEnd());
        }
    }

    function placeCaret(node, atEnd) {
        var range = document.createRange();
        range.selectNodeContents(node);
        range.collapse(!atEnd);
        applyRange(range);
    }

    document.addEventListener('selectionchange', function () {
        var range = currentRange();
        if (range) {
            savedRange = range.cloneRange();
            notifyState(false);
        }
    });

    RE.prepareInsert = function () {
        var range = currentRange();
        if (range) savedRange = range.cloneRange();
    };

    RE.focus = function () {
        editor.focus({ preventScroll: false });
        applyRange(caretAtEnd());
        notifyState(false);
    };

    RE.focusPreservingSelection = function () {
        editor.focus({ preventScroll: true });
        if (savedRange && editor.contains(savedRange.startContainer) && editor.contains(savedRange.endContainer)) {
            applyRange(savedRange.cloneRange());
        } else if (!currentRange()) {
            applyRange(caretAtEnd());
        }
        notifyState(false);
    };

    RE.blurFocus = function () {
        editor.blur();
    };

    RE.clearSelection = function () {
        var range = currentRange();
        if (range) savedRange = range.cloneRange();
        var sel = window.getSelection();
        if (sel) sel.removeAllRanges();
    };

    function clearObjectSelection(report) {
        if (selectedImage) {
            selectedImage.removeAttribute('data-re-selected');
            selectedImage = null;
            if (report) notifyState(false);
        }
    }

    RE.clearObjectSelection = function () {
        clearObjectSelection(true);
    };

    // ------------------------------------------------------------------ history

    function textOffset(container, offset) {
        var range = document.createRange();
        range.setStart(editor, 0);
        try {
            range.setEnd(container, offset);
        } catch (e) {
            return 0;
        }
        return range.toString().length;
    }

    function pointAt(offset) {
        var walker = document.createTreeWalker(editor, NodeFilter.SHOW_TEXT, null);
        var node, last = null;
        while ((node = walker.nextNode())) {
            var length = node.nodeValue.length;
            if (offset <= length) return { node: node, offset: offset };
            offset -= length;
            last = node;
        }
        if (last) return { node: last, offset: last.nodeValue.length };
        return { node: editor, offset: editor.childNodes.length };
    }

    function snapshot() {
        var range = currentRange() || (savedRange && rangeInEditor(savedRange) ? savedRange : null);
        return {
            html: editor.innerHTML,
            start: range ? textOffset(range.startContainer, range.startOffset) : -1,
            end: range ? textOffset(range.endContainer, range.endOffset) : -1
        };
    }

    function restoreSnapshot(snap) {
        selectedImage = null;
        editor.innerHTML = snap.html;
        var marked = editor.querySelectorAll('[data-re-selected]');
        for (var i = 0; i < marked.length; i++) marked[i].removeAttribute('data-re-selected');
        syncCheckboxes();
        if (snap.start >= 0) {
            var start = pointAt(snap.start);
            var end = pointAt(snap.end);
            var range = document.createRange();
            range.setStart(start.node, start.offset);
            range.setEnd(end.node, end.offset);
            editor.focus({ preventScroll: true });
            applyRange(range);
        } else {
            savedRange = null;
        }
    }

    function pushUndo(snap) {
        var top = undoStack[undoStack.length - 1];
        if (top && top.html === snap.html) return;
        undoStack.push(snap);
        if (undoStack.length > HISTORY_LIMIT) undoStack.shift();
        redoStack = [];
    }

    /** Runs a change as one undoable step and reports it. */
    function edit(change) {
        var before = snapshot();
        inCommand = true;
        try {
            change();
        } finally {
            inCommand = false;
        }
        if (editor.innerHTML !== before.html) {
            pushUndo(before);
            lastTypingAt = 0;
        }
        notifyChange();
        notifyState(true);
    }

    RE.undo = function () {
        var current = snapshot();
        var previous = undoStack.pop();
        while (previous && previous.html === current.html) previous = undoStack.pop();
        if (!previous) return;
        redoStack.push(current);
        restoreSnapshot(previous);
        committedHtml = editor.innerHTML;
        lastTypingAt = 0;
        notifyChange();
        notifyState(true);
    };

    RE.redo = function () {
        var next = redoStack.pop();
        if (!next) return;
        undoStack.push(snapshot());
        restoreSnapshot(next);
        committedHtml = editor.innerHTML;
        lastTypingAt = 0;
        notifyChange();
        notifyState(true);
    };

    editor.addEventListener('beforeinput', function (event) {
        if (event.inputType === 'historyUndo') {
            event.preventDefault();
            RE.undo();
            return;
        }
        if (event.inputType === 'historyRedo') {
            event.preventDefault();
            RE.redo();
            return;
        }
        if (inCommand) return;
        recordTyping(event.inputType, snapshot());
        typingRecorded = true;
    });

    /** Typing is grouped: a pause, a new line or a paste starts a new undo step. */
    function recordTyping(inputType, before) {
        var now = Date.now();
        var grouped = inputType === 'insertText' || inputType === 'deleteContentBackward'
            || inputType === 'insertCompositionText' || inputType === 'deleteContentForward';
        if (!grouped || now - lastTypingAt > TYPING_GROUP_MS) pushUndo(before);
        lastTypingAt = grouped ? now : 0;
    }

    editor.addEventListener('input', function (event) {
        if (inCommand) return;
        // Input that came without a beforeinput event still gets its undo step, from the last
        // reported content.
        if (!typingRecorded) recordTyping(event.inputType, { html: committedHtml, start: -1, end: -1 });
        typingRecorded = false;
        if (event.inputType === 'insertParagraph') continueTodoLine();
        notifyChange();
        notifyState(false);
    });

    editor.addEventListener('keydown', function (event) {
        if ((event.ctrlKey || event.metaKey) && !event.altKey && (event.key === 'z' || event.key === 'Z')) {
            event.preventDefault();
            if (event.shiftKey) RE.redo(); else RE.undo();
        } else if ((event.ctrlKey || event.metaKey) && (event.key === 'y' || event.key === 'Y')) {
            event.preventDefault();
            RE.redo();
        }
    });

    // ------------------------------------------------------------------ formatting

    function exec(command, value) {
        edit(function () {
            restoreRange();
            document.execCommand('styleWithCSS', false, false);
            document.execCommand(command, false, value === undefined ? null : value);
            normalizeBlocks();
        });
    }

    RE.setBold = function () { exec('bold'); };
    RE.setItalic = function () { exec('italic'); };
    RE.setUnderline = function () { exec('underline'); };
    RE.setStrikeThrough = function () { exec('strikeThrough'); };
    RE.setSuperscript = function () { exec('superscript'); };
    RE.setSubscript = function () { exec('subscript'); };
    RE.setJustifyLeft = function () { exec('justifyLeft'); };
    RE.setJustifyCenter = function () { exec('justifyCenter'); };
    RE.setJustifyRight = function () { exec('justifyRight'); };
    RE.setBullets = function () { exec('insertUnorderedList'); };
    RE.setNumbers = function () { exec('insertOrderedList'); };
    RE.setIndent = function () { exec('indent'); };
    RE.setOutdent = function () { exec('outdent'); };
    RE.setParagraph = function () { exec('formatBlock', '<p>'); };

    RE.setHeading = function (level) {
        var n = Math.min(6, Math.max(1, parseInt(level, 10) || 1));
        exec('formatBlock', blockTagAtCaret() === 'H' + n ? '<p>' : '<h' + n + '>');
    };

    RE.setBlockquote = function () {
        restoreRange();
        exec('formatBlock', closestInEditor(caretNode(), 'BLOCKQUOTE') ? '<p>' : '<blockquote>');
    };

    RE.setTextColor = function (color) {
        exec('foreColor', cssToHex(color));
    };

    /**
     * Applies to the selection, or to the text typed next, while the editor has the focus. The app
     * sends it again on every screen update, so only a size that differs changes anything.
     */
    RE.setFontSize = function (size) {
        var n = Math.min(7, Math.max(1, parseInt(size, 10) || 3));
        if (document.activeElement !== editor || !currentRange()) return;
        if (String(document.queryCommandValue('fontSize')) === String(n)) return;
        exec('fontSize', String(n));
    };

    function cssToHex(color) {
        var m = /rgba?\((\d+),\s*(\d+),\s*(\d+)/.exec(color || '');
        if (!m) return color;
        function hex(v) {
            var s = parseInt(v, 10).toString(16);
            return s.length === 1 ? '0' + s : s;
        }
        return '#' + hex(m[1]) + hex(m[2]) + hex(m[3]);
    }

    // ------------------------------------------------------------------ structure helpers

    function caretNode() {
        var range = currentRange() || savedRange;
        if (!range) return null;
        var node = range.startContainer;
        if (node.nodeType === 1 && node.childNodes.length > 0) {
            node = node.childNodes[Math.min(range.startOffset, node.childNodes.length - 1)] || node;
        }
        return node;
    }

    function closestInEditor(node, tagNames) {
        var tags = [].concat(tagNames);
        while (node && node !== editor) {
            if (node.nodeType === 1 && tags.indexOf(node.nodeName) >= 0) return node;
            node = node.parentNode;
        }
        return null;
    }

    var BLOCKS = ['P', 'DIV', 'LI', 'H1', 'H2', 'H3', 'H4', 'H5', 'H6', 'BLOCKQUOTE', 'TD', 'TH', 'PRE'];

    function blockOf(node) {
        return closestInEditor(node, BLOCKS);
    }

    function blockTagAtCaret() {
        var block = blockOf(caretNode());
        return block ? block.nodeName : '';
    }

    function hasContent(element) {
        if (element.querySelector('img,table,input,hr')) return true;
        return element.textContent.replace(/[\u200B\s\u00A0]/g, '') !== '';
    }

    function emptyParagraph() {
        var p = document.createElement('p');
        p.appendChild(document.createElement('br'));
        return p;
    }

    var TOP_BLOCKS = ['P', 'DIV', 'UL', 'OL', 'TABLE', 'BLOCKQUOTE', 'PRE', 'HR',
        'H1', 'H2', 'H3', 'H4', 'H5', 'H6'];

    /** Wraps text and inline elements lying directly in the editor into paragraphs; a <br> ends one. */
    function wrapLooseInline() {
        var changed = false;
        var run = null;
        var child = editor.firstChild;
        while (child) {
            var next = child.nextSibling;
            if (child.nodeType === 1 && TOP_BLOCKS.indexOf(child.nodeName) >= 0) {
                run = null;
            } else if (child.nodeType === 3 && !run && child.nodeValue.replace(/[\s\u200B]/g, '') === '') {
                // whitespace between blocks stays as it is
            } else if (child.nodeName === 'BR') {
                if (run) editor.removeChild(child);
                else editor.replaceChild(emptyParagraph(), child);
                run = null;
                changed = true;
            } else if (child.nodeType === 1 || child.nodeType === 3) {
                if (!run) {
                    run = document.createElement('p');
                    editor.insertBefore(run, child);
                }
                run.appendChild(child);
                changed = true;
            }
            child = next;
        }
        return changed;
    }

    var NESTED_BLOCKS = 'p > ul, p > ol, p > table, p > blockquote, p > p, p > div, '
        + 'p > h1, p > h2, p > h3, p > h4, p > h5, p > h6, h1 > p, h2 > p, h3 > p, h4 > p, h5 > p, h6 > p';

    function hasLooseInline() {
        for (var child = editor.firstChild; child; child = child.nextSibling) {
            if (child.nodeType === 1 && TOP_BLOCKS.indexOf(child.nodeName) < 0) return true;
            if (child.nodeType === 3 && child.nodeValue.replace(/[\s\u200B]/g, '') !== '') return true;
        }
        return false;
    }

    /**
     * Keeps the document a list of blocks: loose inline content is wrapped into paragraphs, and a
     * block the browser left inside a paragraph (a list, a heading) is moved out, splitting the
     * paragraph around it. A marker element keeps the caret's place while nodes move.
     */
    function normalizeBlocks() {
        if (!hasLooseInline() && !editor.querySelector(NESTED_BLOCKS)) return;
        var marker = null;
        var range = currentRange();
        if (range) {
            marker = document.createElement('span');
            marker.setAttribute('data-re-caret', 'true');
            var at = range.cloneRange();
            at.collapse(true);
            at.insertNode(marker);
        }
        wrapLooseInline();
        var nested = editor.querySelectorAll(NESTED_BLOCKS);
        for (var i = 0; i < nested.length; i++) {
            var block = nested[i];
            var outer = block.parentNode;
            if (!outer || !outer.parentNode || !editor.contains(outer)) continue;
            var rest = document.createElement(outer.nodeName.toLowerCase());
            while (block.nextSibling) rest.appendChild(block.nextSibling);
            outer.parentNode.insertBefore(block, outer.nextSibling);
            if (hasContent(rest) || rest.querySelector('[data-re-caret]')) outer.parentNode.insertBefore(rest, block.nextSibling);
            if (!hasContent(outer) && !outer.querySelector('[data-re-caret]')) outer.parentNode.removeChild(outer);
        }
        if (marker && marker.parentNode) {
            var parent = marker.parentNode;
            var caret = document.createRange();
            caret.setStartBefore(marker);
            caret.collapse(true);
            parent.removeChild(marker);
            if (!parent.firstChild && parent !== editor) parent.appendChild(document.createElement('br'));
            applyRange(caret);
            parent.normalize();
            var live = currentRange();
            if (live) savedRange = live.cloneRange();
        } else if (marker) {
            applyRange(caretAtEnd());
        }
    }

    /** The editor's direct child holding the caret, or null. */
    function topBlockOf(node) {
        while (node && node.parentNode !== editor) {
            if (node === editor) return null;
            node = node.parentNode;
        }
        return node || null;
    }

    /**
     * Inserts block nodes where the caret is: in place of an empty line, before or after the line
     * the caret starts or ends, or else splitting that line at the caret. Returns the line after
     * the inserted blocks (one is added when there is none).
     */
    function insertBlocks(nodes) {
        restoreRange();
        normalizeBlocks();
        var range = currentRange();
        var block = range ? topBlockOf(range.startContainer) : null;
        var reference = null;
        if (range && !range.collapsed) range.deleteContents();
        if (!block) {
            reference = null;
        } else if (block.nodeType === 1 && !hasContent(block) && block.nodeName !== 'TABLE') {
            reference = block.nextSibling;
            editor.removeChild(block);
        } else {
            var before = document.createRange();
            before.setStart(block, 0);
            before.setEnd(range.startContainer, range.startOffset);
            var after = document.createRange();
            after.setStart(range.startContainer, range.startOffset);
            after.setEnd(block, block.nodeType === 1 ? block.childNodes.length : block.nodeValue.length);
            var atStart = before.toString().replace(/[\u200B]/g, '') === '' && !before.cloneContents().querySelector('img,input,table');
            var atEnd = after.toString().replace(/[\u200B]/g, '') === '' && !after.cloneContents().querySelector('img,input,table');
            if (atStart && !atEnd) {
                reference = block;
            } else if (atEnd || block.nodeType !== 1 || block.nodeName === 'TABLE' || block.nodeName === 'UL' || block.nodeName === 'OL') {
                reference = block.nextSibling;
            } else {
                var tail = document.createElement(block.nodeName.toLowerCase());
                tail.appendChild(after.extractContents());
                if (!hasContent(block)) block.appendChild(document.createElement('br'));
                if (!tail.firstChild) tail.appendChild(document.createElement('br'));
                editor.insertBefore(tail, block.nextSibling);
                reference = tail;
            }
        }
        for (var i = 0; i < nodes.length; i++) editor.insertBefore(nodes[i], reference);
        var last = nodes[nodes.length - 1];
        var next = last.nextSibling;
        if (!next || next.nodeType !== 1 || next.nodeName === 'TABLE') {
            next = emptyParagraph();
            editor.insertBefore(next, last.nextSibling);
        }
        return next;
    }

    // ------------------------------------------------------------------ state

    RE.getState = function () {
        var tokens = [];
        var range = currentRange() || (savedRange && rangeInEditor(savedRange) ? savedRange : null);
        if (range) {
            var commands = [
                ['bold', 'BOLD'], ['italic', 'ITALIC'], ['underline', 'UNDERLINE'],
                ['strikeThrough', 'STRIKETHROUGH'], ['subscript', 'SUBSCRIPT'], ['superscript', 'SUPERSCRIPT'],
                ['justifyCenter', 'JUSTIFYCENTER'], ['justifyFull', 'JUSTIFYFULL'],
                ['justifyLeft', 'JUSTIFYLEFT'], ['justifyRight', 'JUSTIFYRIGHT'],
                ['insertOrderedList', 'ORDEREDLIST'], ['insertUnorderedList', 'UNORDEREDLIST']
            ];
            if (currentRange()) {
                for (var i = 0; i < commands.length; i++) {
                    try {
                        if (document.queryCommandState(commands[i][0])) tokens.push(commands[i][1]);
                    } catch (ignored) { }
                }
            }
            var node = caretNode();
            var heading = closestInEditor(node, ['H1', 'H2', 'H3', 'H4', 'H5', 'H6']);
            if (heading) tokens.push(heading.nodeName);
            if (closestInEditor(node, 'BLOCKQUOTE')) tokens.push('BLOCKQUOTE');
            if (todoBoxOf(blockOf(node))) tokens.push('INTODOLIST');
            if (closestInEditor(node, ['TD', 'TH'])) tokens.push('INTABLE');
        }
        if (selectedImage) tokens.push('IMAGESELECTED');
        return tokens.join(',');
    };

    // ------------------------------------------------------------------ to-do lines

    function todoBoxOf(block) {
        if (!block) return null;
        var first = block.firstChild;
        while (first && first.nodeType === 3 && first.nodeValue.replace(/[\u200B\s]/g, '') === '') {
            first = first.nextSibling;
        }
        if (first && first.nodeName === 'INPUT' && first.type === 'checkbox') return first;
        return null;
    }

    function newTodoBox() {
        var box = document.createElement('input');
        box.type = 'checkbox';
        return box;
    }

    /** Checkbox state is kept in the checked attribute so it survives in the saved HTML. */
    function syncCheckboxes() {
        var boxes = editor.querySelectorAll('input[type="checkbox"]');
        for (var i = 0; i < boxes.length; i++) boxes[i].checked = boxes[i].hasAttribute('checked');
    }

    /** Puts the caret into a block, wrapping loose text in a paragraph first. */
    function currentBlock() {
        restoreRange();
        var block = blockOf(caretNode());
        if (block) return block;
        document.execCommand('formatBlock', false, '<p>');
        return blockOf(caretNode());
    }

    RE.insertTodo = function () {
        edit(function () {
            var block = currentBlock();
            if (!block) return;
            var box = todoBoxOf(block);
            if (box) {
                var next = box.nextSibling;
                if (next && next.nodeType === 3) next.nodeValue = next.nodeValue.replace(/^[\u00A0 ]/, '');
                box.parentNode.removeChild(box);
                if (!block.firstChild) block.appendChild(document.createElement('br'));
                placeCaret(block, true);
            } else {
                var fresh = newTodoBox();
                block.insertBefore(document.createTextNode('\u00A0'), block.firstChild);
                block.insertBefore(fresh, block.firstChild);
                placeCaret(block, true);
            }
        });
    };

    /** After Enter on a to-do line the new line gets a checkbox; Enter on an empty one ends the list. */
    function continueTodoLine() {
        var block = blockOf(caretNode());
        if (!block) return;
        var previous = block.previousElementSibling;
        var previousBox = todoBoxOf(previous);
        if (!previousBox) return;
        var own = todoBoxOf(block);
        if (own) {
            // The browser copied the checkbox into the new line: give it a fresh, unchecked one.
            own.removeAttribute('checked');
            own.checked = false;
            return;
        }
        var previousText = previous.textContent.replace(/[\u200B\s\u00A0]/g, '');
        if (previousText === '') {
            previous.removeChild(previousBox);
            if (!previous.firstChild || previous.textContent.replace(/[\s\u00A0]/g, '') === '') {
                previous.innerHTML = '<br>';
            }
            return;
        }
        block.insertBefore(document.createTextNode('\u00A0'), block.firstChild);
        block.insertBefore(newTodoBox(), block.firstChild);
        var range = document.createRange();
        range.setStart(block.childNodes[1], 1);
        range.collapse(true);
        applyRange(range);
    }

    // ------------------------------------------------------------------ journal prompts

    RE.insertJournalPrompt = function (text) {
        edit(function () {
            var prompt = document.createElement('blockquote');
            prompt.setAttribute('data-journal-prompt', 'true');
            prompt.textContent = String(text == null ? '' : text);
            var after = insertBlocks([prompt]);
            placeCaret(after, false);
        });
    };

    // ------------------------------------------------------------------ images

    function imageStyle(size, align) {
        var style = 'display:block;height:auto;max-width:100%;width:' + (IMAGE_SIZES[size] || '100%') + ';';
        if (align === 'left') style += 'margin:8px auto 8px 0;';
        else if (align === 'right') style += 'margin:8px 0 8px auto;';
        else style += 'margin:8px auto;';
        return style;
    }

    RE.insertImage = function (url, alt, width, height) {
        edit(function () {
            var img = document.createElement('img');
            img.setAttribute('src', String(url));
            img.setAttribute('alt', alt == null ? '' : String(alt));
            if (width > 0 && height > 0) {
                img.setAttribute('width', String(width));
                img.setAttribute('height', String(height));
                img.setAttribute('style', 'max-width:100%;height:auto;');
            } else {
                img.setAttribute('data-size', 'full');
                img.setAttribute('data-align', 'center');
                img.setAttribute('style', imageStyle('full', 'center'));
            }
            var line = document.createElement('p');
            line.appendChild(img);
            var after = insertBlocks([line]);
            placeCaret(after, false);
        });
    };

    function imageSize(img) {
        var size = img.getAttribute('data-size');
        return IMAGE_SIZES[size] ? size : 'full';
    }

    function imageAlign(img) {
        var align = img.getAttribute('data-align');
        return align === 'left' || align === 'right' ? align : 'center';
    }

    function selectImage(img) {
        if (selectedImage && selectedImage !== img) selectedImage.removeAttribute('data-re-selected');
        selectedImage = img;
        img.setAttribute('data-re-selected', 'true');
        var range = document.createRange();
        range.setStartAfter(img);
        range.collapse(true);
        savedRange = range;
        notifyState(true);
        notifyObjectTap('IMAGE|' + imageSize(img) + '|' + imageAlign(img));
    }

    function styleImage(img, size, align) {
        img.removeAttribute('width');
        img.removeAttribute('height');
        img.setAttribute('data-size', size);
        img.setAttribute('data-align', align);
        img.setAttribute('style', imageStyle(size, align));
    }

    RE.imageSetSize = function (size) {
        var img = selectedImage;
        if (!img || !editor.contains(img) || !IMAGE_SIZES[size]) return;
        edit(function () { styleImage(img, size, imageAlign(img)); });
    };

    RE.imageSetAlign = function (align) {
        var img = selectedImage;
        if (!img || !editor.contains(img)) return;
        if (align !== 'left' && align !== 'right') align = 'center';
        edit(function () { styleImage(img, imageSize(img), align); });
    };

    RE.imageRemoveSelected = function () {
        var img = selectedImage;
        if (!img || !editor.contains(img)) return;
        edit(function () {
            var parent = img.parentNode;
            parent.removeChild(img);
            selectedImage = null;
            // A line left empty keeps a break so the caret can stay in it.
            if (parent !== editor && !hasContent(parent) && !parent.querySelector('br')) {
                parent.appendChild(document.createElement('br'));
            }
            var range = document.createRange();
            range.selectNodeContents(parent);
            range.collapse(false);
            savedRange = range;
        });
    };

    // ------------------------------------------------------------------ tables

    function cellHtml() {
        return '<td><br></td>';
    }

    RE.insertTable = function (rows, columns) {
        var r = Math.max(1, parseInt(rows, 10) || 1);
        var c = Math.max(1, parseInt(columns, 10) || 1);
        edit(function () {
            var table = document.createElement('table');
            var body = document.createElement('tbody');
            table.appendChild(body);
            for (var i = 0; i < r; i++) {
                var row = document.createElement('tr');
                row.innerHTML = new Array(c + 1).join(cellHtml());
                body.appendChild(row);
            }
            insertBlocks([table]);
            placeCaret(table.rows[0].cells[0], false);
        });
    };

    function currentCell() {
        return closestInEditor(caretNode(), ['TD', 'TH']);
    }

    function columnIndex(cell) {
        return Array.prototype.indexOf.call(cell.parentNode.cells, cell);
    }

    RE.tableAddRow = function (below) {
        var cell = currentCell();
        if (!cell) return;
        edit(function () {
            var row = cell.parentNode;
            var fresh = document.createElement('tr');
            for (var i = 0; i < row.cells.length; i++) {
                var td = document.createElement(row.cells[i].nodeName.toLowerCase());
                td.innerHTML = '<br>';
                fresh.appendChild(td);
            }
            row.parentNode.insertBefore(fresh, below ? row.nextSibling : row);
            placeCaret(fresh.cells[Math.min(columnIndex(cell), fresh.cells.length - 1)], false);
        });
    };

    RE.tableAddColumn = function (right) {
        var cell = currentCell();
        if (!cell) return;
        edit(function () {
            var table = closestInEditor(cell, 'TABLE');
            var index = columnIndex(cell);
            var target = null;
            for (var r = 0; r < table.rows.length; r++) {
                var row = table.rows[r];
                var ref = row.cells[Math.min(index, row.cells.length - 1)];
                var td = document.createElement(ref ? ref.nodeName.toLowerCase() : 'td');
                td.innerHTML = '<br>';
                if (!ref) row.appendChild(td);
                else row.insertBefore(td, right ? ref.nextSibling : ref);
                if (row === cell.parentNode) target = td;
            }
            if (target) placeCaret(target, false);
        });
    };

    function removeTable(table) {
        var after = table.nextElementSibling;
        if (!after) {
            after = document.createElement('p');
            after.innerHTML = '<br>';
            table.parentNode.insertBefore(after, table.nextSibling);
        }
        table.parentNode.removeChild(table);
        placeCaret(after, false);
    }

    RE.tableDeleteRow = function () {
        var cell = currentCell();
        if (!cell) return;
        edit(function () {
            var row = cell.parentNode;
            var table = closestInEditor(row, 'TABLE');
            if (table.rows.length <= 1) {
                removeTable(table);
                return;
            }
            var index = columnIndex(cell);
            var neighbour = row.nextElementSibling || row.previousElementSibling;
            row.parentNode.removeChild(row);
            if (neighbour) placeCaret(neighbour.cells[Math.min(index, neighbour.cells.length - 1)], false);
        });
    };

    RE.tableDeleteColumn = function () {
        var cell = currentCell();
        if (!cell) return;
        edit(function () {
            var table = closestInEditor(cell, 'TABLE');
            var row = cell.parentNode;
            if (row.cells.length <= 1) {
                removeTable(table);
                return;
            }
            var index = columnIndex(cell);
            for (var r = 0; r < table.rows.length; r++) {
                var target = table.rows[r].cells[index];
                if (target) table.rows[r].removeChild(target);
            }
            placeCaret(row.cells[Math.min(index, row.cells.length - 1)], false);
        });
    };

    RE.tableClearCell = function () {
        var cell = currentCell();
        if (!cell) return;
        edit(function () {
            cell.innerHTML = '<br>';
            placeCaret(cell, false);
        });
    };

    RE.tableDelete = function () {
        var cell = currentCell();
        if (!cell) return;
        edit(function () {
            removeTable(closestInEditor(cell, 'TABLE'));
        });
    };

    RE.exitTable = function () {
        var cell = currentCell();
        if (!cell) return;
        edit(function () {
            var table = closestInEditor(cell, 'TABLE');
            var after = table.nextElementSibling;
            if (!after || after.nodeName === 'TABLE') {
                var p = document.createElement('p');
                p.innerHTML = '<br>';
                table.parentNode.insertBefore(p, table.nextSibling);
                after = p;
            }
            editor.focus({ preventScroll: true });
            placeCaret(after, false);
        });
    };

    // ------------------------------------------------------------------ taps

    editor.addEventListener('click', function (event) {
        var target = event.target;
        if (target.nodeName === 'INPUT' && target.type === 'checkbox') {
            event.preventDefault();
            if (editor.getAttribute('contenteditable') !== 'true') return;
            edit(function () {
                if (target.hasAttribute('checked')) target.removeAttribute('checked');
                else target.setAttribute('checked', 'checked');
            });
            // preventDefault undoes the browser's own toggle after this handler: re-apply ours.
            setTimeout(syncCheckboxes, 0);
            return;
        }
        if (target.nodeName === 'IMG' && objectToolsEnabled) {
            selectImage(target);
            return;
        }
        if (selectedImage) clearObjectSelection(true);
    });

    editor.addEventListener('dblclick', function (event) {
        if (!objectToolsEnabled) return;
        var cell = closestInEditor(event.target, ['TD', 'TH']);
        if (!cell) return;
        var range = document.createRange();
        range.selectNodeContents(cell);
        range.collapse(false);
        savedRange = range;
        notifyObjectTap('TABLE');
    });

    // ------------------------------------------------------------------ start

    try { document.execCommand('defaultParagraphSeparator', false, 'p'); } catch (ignored) { }
    updateEmptyMarker();
})();
