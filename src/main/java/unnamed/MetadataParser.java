package unnamed;

public abstract class MetadataParser {
}
