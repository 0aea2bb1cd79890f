package app.widget;

/**
 * A panel that can be pressed when it has an action; it holds its words and images as children.
 */
public final class MenuButton extends WidgetContainer {
}
