/*
 * Holds nine final values set once in the constructor: seven strings, an image and an int count,
 * stored as passed with no checks.
 */
package model;

import image.ImageInfo;
import image.ImageInfoImpl;

public final class Config2 {
    public final String name, url, title, description;
    public final ImageInfo image;
    public final String label, hint, tag;
    public final int count;

    /**
     * Takes the concrete ImageInfoImpl but stores it as an ImageInfo, so readers of the field see
     * only that type.
     */
    public Config2(
        String name,
        String url,
        String title,
        String description,
        ImageInfoImpl image,
        String label,
        String hint,
        String tag,
        int count
    ) {
        super();
        this.name = name;
        this.url = url;
        this.title = title;
        this.description = description;
        this.image = image;
        this.label = label;
        this.hint = hint;
        this.tag = tag;
        this.count = count;
    }
}
