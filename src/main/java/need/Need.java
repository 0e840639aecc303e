/*
 * Empty abstract base type that the Need classes of this package extend.
 */
package need;

public abstract class Need {
}
