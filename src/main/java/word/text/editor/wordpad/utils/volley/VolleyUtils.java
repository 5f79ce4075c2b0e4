/*
 * Declares an empty class with no members or behaviour.
 */
package word.text.editor.wordpad.utils.volley;

public class VolleyUtils
{
}
