/*
 * Holds the arguments of one dropDownButton call so that the call can be made later as a Kotlin
 * Function2. invoke takes a composer and an Integer, passes them with all ten stored values to
 * TopAppBarKt.dropDownButton, and returns its result.
 */
package app.designsystem.components;

import ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

import style.DropDownColors;

import textinput.VisualTransform;

/**
 * The fields are final and set once, so every invocation makes the call with the same ten values.
 */
public final class ComposeLambdaInvoker implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final DropDownColors colors;
    public final Integer maxLines;
    public final Object value;
    public final List decorations;
    public final Function1 onValueChange;
    public final VisualTransform visualTransform;
    public final int minLines;
    public final int flags;

    public ComposeLambdaInvoker(Modifier modifier, String label, DropDownColors colors, Integer maxLines, Object value, List decorations, Function1 onValueChange, VisualTransform visualTransform, int minLines, int flags) {
        this.modifier = modifier;
        this.label = label;
        this.colors = colors;
        this.maxLines = maxLines;
        this.value = value;
        this.decorations = decorations;
        this.onValueChange = onValueChange;
        this.visualTransform = visualTransform;
        this.minLines = minLines;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object updateFlags) {
        // Only the composer and the Integer change between calls; a second argument that is not an
        // Integer causes a ClassCastException during unboxing.
        return TopAppBarKt.dropDownButton(this.modifier, this.label, this.colors, this.maxLines, this.value, this.decorations, this.onValueChange, this.visualTransform, this.minLines, this.flags, (Composer)composer, ((Integer)updateFlags).intValue());
    }
}
