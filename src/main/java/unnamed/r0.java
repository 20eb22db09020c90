package unnamed;

/** The layout manager a q0 tracker works for. */
public class r0 {
}
