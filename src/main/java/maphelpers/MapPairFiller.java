package maphelpers;

import java.util.HashMap;

/**
 * Fills a mapper's tag-to-layout table four entries at a time: each layout id goes in under its
 * "layout/<name>_0" tag.
 */
public final class MapPairFiller {

    private MapPairFiller() {
    }

    public static void putFourEntries(int layout1, HashMap<String, Integer> map, String tag1, int layout2, String tag2,
            int layout3, String tag3, int layout4, String tag4) {
        map.put(tag1, layout1);
        map.put(tag2, layout2);
        map.put(tag3, layout3);
        map.put(tag4, layout4);
    }
}
