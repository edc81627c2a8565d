/*
 * Declares an empty public final class with no members.
 */
package norvalor.about;

public final class AboutEmpty
{
}
