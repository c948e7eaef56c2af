/*
 * Models a path of string segments into a tree of DictNode values, built by splitting text on a
 * separator and extended with child, which returns a new NodePath and leaves the receiver
 * unchanged. The static for* helpers derive the location a binding annotation points at from the
 * enclosing path, and resolve walks a root dictionary along the segments.
 */
package binding2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class NodePath {
    /**
     * Every constructor copies segments into this list, so the caller's list, or the fixed-size
     * list from Arrays.asList, is never held directly.
     */
    private final List<String> segments = new ArrayList<String>();

    public NodePath(String path) {
        this(path, "/");
    }

    public static List<String> splitPath(String path) {
        return split(path, "/");
    }

    /**
     * The separator is a regular expression for String.split, which drops trailing empty pieces
     * but keeps leading ones, so "a/b/" gives [a, b] while "/a" gives ["", a].
     */
    public static List<String> split(String path, String separator) {
        if (util.Strings.isEmpty(path)) return new ArrayList<String>();
        else {
            return Arrays.asList(path.split(separator));
        }
    }

    public NodePath(String path, String separator) {
        this(split(path, separator));
    }

    public NodePath(List<String> segments) {
        this.segments.addAll(segments);
    }

    /**
     * Each segment must name a DictNode inside the current one, or the cast throws
     * ClassCastException; a missing key is printed and yields null, and an empty segment list
     * yields dict itself.
     */
    private nodes.DictNode walk(nodes.DictNode dict, List<String> segments) {
        nodes.DictNode current = dict;

        for (String s : segments) {
            if (current != null && current.containsKey(s)) {
                current = (nodes.DictNode) current.get(s);
            } else {
                System.out.println("Couldn't find path element: " + s + " in path: " + util.Strings.join(this.segments, "/"));
                return null;
            }
        }

        return current;
    }

    /**
     * Unlike forDictionaryPath this also appends the annotation name: path a with annotation path
     * "b/c" and name "d" gives a/b/c/d.
     */
    public static NodePath forDictionaryEntry(annotations.BindDictionary bindDict, NodePath path) {
        if (!util.Strings.isEmpty(bindDict.path())) {
            path = path.child(bindDict.path());
        }
        return path.child(bindDict.name());
    }

    public static NodePath forArray(annotations.BindArray arrayAnno, NodePath path) {
        if (!util.Strings.isEmpty(arrayAnno.path())) return path.child(arrayAnno.path());
        else return path;
    }

    public static NodePath forDictionaryPath(annotations.BindDictionary bindDict, NodePath path) {
        if (!util.Strings.isEmpty(bindDict.path())) return path.child(bindDict.path());
        else return path;
    }

    public static NodePath forProperty(annotations.BindProperty propAnno, NodePath path) {
        if (!util.Strings.isEmpty(propAnno.path())) return path.child(propAnno.path());
        else return path;
    }

    public static NodePath forQuasiArray(annotations.BindQuasiArray quasiArray, NodePath path) {
        if (!util.Strings.isEmpty(quasiArray.path())) return path.child(quasiArray.path());
        else return path;
    }

    public static NodePath forQuasiMap(annotations.BindQuasiMap quasiMap, NodePath path) {
        if (!util.Strings.isEmpty(quasiMap.path())) return path.child(quasiMap.path());
        else return path;
    }

    public nodes.DictNode resolve(nodes.DictNode dict) {
        return walk(dict, this.segments);
    }

    /**
     * An empty argument still returns a fresh copy, so the result is always a separate object from
     * the receiver.
     */
    public NodePath child(String path) {
        if (util.Strings.isEmpty(path)) return new NodePath(this.segments);
        else {
            List<String> children = new ArrayList<String>(this.segments);
            children.addAll(splitPath(path));

            return new NodePath(children);
        }
    }

    @Override
    public String toString() {
        return "Path { " + util.Strings.join(segments, "/") + " }";
    }
}
