/*
 * An annotation with one required int, tag.
 */
package unnamed;

/**
 * Marks an encoded field with its protobuf field number.
 */
public @interface ProtoField {
    int tag();
}
