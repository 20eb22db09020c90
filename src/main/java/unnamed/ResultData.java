package unnamed;

/** The result a ResultCallbackInterface receives along with its Status. */
public class ResultData {
}
