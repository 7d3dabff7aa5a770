package app.ads;

/**
 * Thrown when a UTF-16 string contains a surrogate without its pair.
 */
public final class InvalidSurrogateException extends IllegalArgumentException {

    public InvalidSurrogateException(int index, int size) {
        super(text.MessageFormats.format(index, size, "Unpaired surrogate at index ", ""));
    }
}
