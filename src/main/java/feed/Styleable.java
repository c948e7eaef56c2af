/*
 * Maps the AnimatedButton attributes to positions in the AnimatedButton array. Each index field
 * names one slot, and reading AnimatedButton at that index gives the attribute identifier. Both
 * the indices and the array are public and mutable.
 */
package feed;

public final class Styleable {

    /**
     * Having no initializer, this field takes Java's default 0, so it names the first slot,
     * 0x7f040047.
     */
    public static int AnimatedButton_animatedbutton_drawable_padding;

    public static int AnimatedButton_animatedbutton_text_appearance = 1;

    public static int AnimatedButton_animatedbutton_text_checked = 2;

    public static int AnimatedButton_animatedbutton_text_unchecked = 3;

    public static int AnimatedButton_color_checked = 4;

    public static int AnimatedButton_color_unchecked = 5;

    public static int AnimatedButton_icon_drawable = 6;

    public static int AnimatedButton_unchecked_drawable = 7;

    /**
     * Eight entries match the indices 0 through 7. For example,
     * AnimatedButton[AnimatedButton_icon_drawable] is AnimatedButton[6], which gives 0x7f04032b.
     */
    public static int[] AnimatedButton = {
            0x7f040047, 0x7f040048, 0x7f040049, 0x7f04004a, 0x7f0401a4,
            0x7f0401a5, 0x7f04032b, 0x7f040707
    };
}
