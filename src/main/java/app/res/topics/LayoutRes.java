/*
 * Lists integer identifiers for the layouts of the topic-adding and topic-managing screens and
 * their list rows, as mutable static fields.
 */
package app.res.topics;

public final class LayoutRes {
    public static int add_topic_header_item = 2131623972;
    public static int add_topic_item = 2131623973;
    public static int fragment_add_topics = 2131624048;
    public static int fragment_edit_root = 2131624057;
    public static int fragment_manage_topics = 2131624073;
    public static int manage_topic_item = 2131624178;
}
