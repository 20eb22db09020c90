package unnamed;

/** An event a CanvasRenderer hears. */
public class RenderEvent {
}
