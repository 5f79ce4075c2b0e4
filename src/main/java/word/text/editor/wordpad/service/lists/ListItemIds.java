/*
 * Validates checklist item ids and hands out unique ones, tracking the ids already taken in a
 * caller-owned set.
 */
package word.text.editor.wordpad.service.lists;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import word.text.editor.wordpad.models.lists.ListItem;

/**
 * Ensures that every checklist item has a unique, valid identifier.
 */
public final class ListItemIds {
    private static final int MAX_LENGTH = 128;

    public static final Generator RANDOM = () -> UUID.randomUUID().toString();

    private ListItemIds() {
    }

    /**
     * A trimmed candidate is kept if it is valid and not yet taken; otherwise a new id is
     * generated. In both cases the result is added to the set.
     */
    public static String Accept(String candidate, Generator generator, Set<String> usedIds) {
        String id = candidate == null ? "" : candidate.trim();
        if (IsValid(id) && !usedIds.contains(id)) {
            usedIds.add(id);
            return id;
        }

        return Next(generator, usedIds);
    }

    /**
     * Retries until it finds an unused id, and replaces a null or invalid generated id with a
     * random UUID.
     */
    public static String Next(Generator generator, Set<String> usedIds) {
        while (true) {
            String candidate = generator.NextId();
            if (candidate == null || !IsValid(candidate.trim())) {
                candidate = UUID.randomUUID().toString();
            }

            String id = candidate.trim();
            if (!usedIds.contains(id)) {
                usedIds.add(id);
                return id;
            }
        }
    }

    /**
     * Gives every item in the tree a fresh random UUID without checking any used-id set.
     */
    public static void RegenerateAll(List<ListItem> items) {
        for (ListItem item : items) {
            item.Id = UUID.randomUUID().toString();
            RegenerateAll(item.Children);
        }
    }

    /**
     * A valid id has 1 to 128 characters, each an ASCII letter, a digit, "-", "_", "." or ":";
     * "item-1" passes and "a b" fails on the space.
     */
    public static boolean IsValid(String id) {
        if (id == null || id.isEmpty() || id.length() > MAX_LENGTH) {
            return false;
        }

        for (int i = 0; i < id.length(); i++) {
            char ch = id.charAt(i);
            boolean validLetter = ch >= 'a' && ch <= 'z'
                || ch >= 'A' && ch <= 'Z';
            boolean validDigit = ch >= '0' && ch <= '9';
            boolean validSymbol = ch == '-'
                || ch == '_'
                || ch == '.'
                || ch == ':';
            if (!validLetter && !validDigit && !validSymbol) {
                return false;
            }
        }

        return true;
    }

    public interface Generator {
        String NextId();
    }
}
