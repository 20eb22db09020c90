/*
 * Builds Android Path approximations of circular arcs out of cubic Bezier curves. The arc and
 * arcPathDegrees entry points funnel into arcPathRadians. It picks points on the circle with
 * pointOnCircle and keeps each piece no longer than one step of the circle. Each piece is then
 * handed to addCubicSegment, which draws one curve between two points on the circle.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public final class ArcPaths {
  /**
   * 2π radians; normalizeAngle wraps angles into this range, and arcPathRadians divides it into
   * equal steps.
   */
  public static final double fullCircleRadians = Math.toRadians(360.0D);

  // Approximates the arc around center from start to end with one cubic Bezier curve
  public static void addCubicSegment(Path path, PointF center, PointF start, PointF end, boolean moveToStart)
  {
    // When moveToStart is false the path's current point must already be at start, because cubicTo
    // continues from wherever the path last ended.
    if (moveToStart) {
      path.moveTo(start.x, start.y);
    }
    // Equal endpoints add no curve; only the optional moveTo is applied.
    if (start.equals(end)) {
      return;
    }
    double ax = start.x - center.x;
    double ay = start.y - center.y;
    double bx = end.x - center.x;
    double by = end.y - center.y;
    // The math works in center-relative vectors a and b: q1 is the squared radius and q2 is q1
    // plus the dot product a·b.
    double q1 = ax * ax + ay * ay;
    double q2 = q1 + ax * bx + ay * by;
    // k2 is how far the control points sit along each tangent, divided by the cross product a×b;
    // for a quarter circle from (1,0) to (0,1) about the origin, q1 = q2 = 1 and k2 = 4/3·(√2 − 1)
    // ≈ 0.5523.
    double k2 = 1.3333333333333333D * (Math.sqrt(2.0D * q2 * q1) - q2) / (ax * by - ay * bx);
    // The start control point is a + k2·(−ay, ax) and the end one is b + k2·(by, −bx); the
    // quarter-circle example gives (1, 0.5523) and (0.5523, 1).
    path.cubicTo((float)(center.x + ax - k2 * ay), (float)(center.y + ay + k2 * ax), (float)(center.x + bx + k2 * by), (float)(center.y + by - k2 * bx), end.x, end.y);
  }

  public static Path arc(PointF center, float radius, float startDegrees, float sweepDegrees)
  {
    // Eight segments per circle caps each curve at 45°, with no alignment, drawn into a new Path.
    return arcPathDegrees(center, radius, startDegrees, sweepDegrees, 8, false, null);
  }
  
  public static Path arcPathDegrees(PointF center, float radius, float startDegrees, float sweepDegrees, int segmentsPerCircle, boolean alignSegments, Path target)
  {
    return arcPathRadians(center, radius, Math.toRadians(startDegrees), Math.toRadians(sweepDegrees), segmentsPerCircle, alignSegments, target);
  }
  
  // Splits arcs longer than one step into several segments, optionally aligned to step boundaries
  public static Path arcPathRadians(PointF center, float radius, double startAngle, double sweepAngle, int segmentsPerCircle, boolean alignSegments, Path target)
  {
    Path path;
    // A supplied target is appended to and returned; otherwise a fresh Path is created.
    if (target != null) {
      path = target;
    } else {
      path = new Path();
    }
    // A zero sweep returns the path with nothing added, not even a moveTo.
    if (sweepAngle == 0.0D) {
      return path;
    }
    // A segmentsPerCircle below 1, or a sweep no longer than one step, falls through to the single
    // curve at the end.
    if (segmentsPerCircle >= 1)
    {
      double step = fullCircleRadians / segmentsPerCircle;
      if (Math.abs(sweepAngle) > step)
      {
        // Normalizing first puts the start in [0, 2π), so the step boundaries used for alignment
        // are whole multiples of step.
        double angle = normalizeAngle(startAngle);
        PointF previous = pointOnCircle(center, radius, angle);
        path.moveTo(previous.x, previous.y);
        if (alignSegments)
        {
          // Example with step 45°, start 10° and sweep 100°: the curves run 10→45, 45→90, then
          // 90→110, stopping at endAngle.
          boolean forward = sweepAngle > 0.0D;
          double endAngle = angle + sweepAngle;
          for (;;)
          {
            double steps = angle / step;
            double next = (forward ? Math.ceil(steps) : Math.floor(steps)) * step;
            // When the angle already lies on a boundary, ceil or floor returns it unchanged, so
            // the loop moves one full step on.
            if (angle == next) {
              next += (forward ? 1.0D : -1.0D) * step;
            }
            angle = next;
            // The curve that reaches or passes endAngle is clipped to end exactly there, and the
            // loop ends.
            boolean last = forward ? endAngle <= angle : endAngle >= angle;
            PointF current = pointOnCircle(center, radius, last ? endAngle : angle);
            addCubicSegment(path, center, previous, current, false);
            if (last) {
              return path;
            }
            previous = current;
          }
        }
        // Unaligned arcs use equal pieces: a 100° sweep with 45° steps gives ceil(2.22) = 3 curves
        // of 33.3° each.
        int count = (int)Math.ceil(Math.abs(sweepAngle) / step);
        double increment = sweepAngle / count;
        for (int i = 0; i < count; i++)
        {
          angle += increment;
          PointF current = pointOnCircle(center, radius, angle);
          addCubicSegment(path, center, previous, current, false);
          previous = current;
        }
        return path;
      }
    }
    // Short or unsplit arcs become one curve, which also starts the path with a moveTo.
    addCubicSegment(path, center, pointOnCircle(center, radius, startAngle), pointOnCircle(center, radius, startAngle + sweepAngle), true);
    return path;
  }
  
  public static double normalizeAngle(double angle)
  {
    // Java's % keeps the dividend's sign, so negative remainders get one full turn added: −π/2
    // becomes 3π/2.
    double normalized = angle % fullCircleRadians;
    angle = normalized;
    if (normalized < 0.0D) {
      angle = normalized + fullCircleRadians;
    }
    normalized = angle;
    // Adding 2π to a tiny negative remainder can round to exactly 2π, which is folded to 0 to keep
    // the result in [0, 2π).
    if (angle == fullCircleRadians) {
      normalized = 0.0D;
    }
    return normalized;
  }
  
  public static PointF pointOnCircle(PointF center, float radius, double angle)
  {
    // Angle 0 points along +x and grows toward +y, which is clockwise on screen because Android's
    // y axis points down.
    return new PointF((float)(center.x + radius * Math.cos(angle)), (float)(center.y + radius * Math.sin(angle)));
  }
}
