package mitetor.library;

/**
 * List of resource type.
 */
public class ResourceType
{
    /**
     * Radioactive resource type.
     */
    public static final byte Radioactive    = 0x01;

    /**
     * Metal resource type.
     */
    public static final byte Metal          = 0x00;

    /**
     * Organic resource type.
     */
    public static final byte Organic        = 0x02;

    /**
     * No resource type set.
     */
    public static final byte None           = (byte)0x80;
}
