package avg.matcher;

import avg.e20.Describer;
import avg.e20.Matcher2;

import org.jmock.core.Constraint;

/**
 * Adapts Matcher2 to jMock's Constraint, the same way DescriptionMatcher does for EasyMock.
 */
public class MatcherConstraint implements Constraint {

  public final Matcher2<?> matcher;

  public MatcherConstraint(final Matcher2<?> argumentMatcher) {
    this.matcher = argumentMatcher;
  }

  public static Constraint create(final Matcher2<?> argumentMatcher) {
    return new MatcherConstraint(argumentMatcher);
  }

  /**
   * Returns the same buffer it was given, so calls can chain.
   */
  public StringBuffer describeTo(final StringBuffer buffer) {
    this.matcher.describeTo(new Describer(buffer));
    return buffer;
  }

  public boolean eval(final Object arg0) {
    return this.matcher.matches(arg0);
  }

}
