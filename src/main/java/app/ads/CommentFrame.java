/*
 * Immutable frame with the id "COMM" that holds a language, a description and a text, with value
 * equality over all three fields.
 */
package app.ads;

import java.util.Objects;

public final class CommentFrame extends AppState {
    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        // Fixes the inherited id to "COMM", which toString prints first.
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so an instance of any other class is never equal, even one
        // sharing the same three field values.
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame other = (CommentFrame) obj;
        // Objects.equals lets any of the three fields be null on either side.
        return Objects.equals(description, other.description)
                && Objects.equals(language, other.language)
                && Objects.equals(text, other.text);
    }

    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + this.language.hashCode();
        result = 31 * result + this.description.hashCode();
        // A null text adds 0 to the hash, so it stays consistent with equals, which treats two
        // null texts as equal.
        return 31 * result + (this.text != null ? this.text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.id + ": language=" + this.language + ", description=" + this.description + ", text=" + this.text;
    }
}
