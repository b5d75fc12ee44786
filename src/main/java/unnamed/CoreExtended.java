package unnamed;

/**
 * Declares no members of its own; everything comes from og.
 */
public interface CoreExtended extends og
{
}
