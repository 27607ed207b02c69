/*
 * jMock constraint backed by a Hamcrest matcher: eval runs the matcher, and describeTo writes the
 * matcher's description into the given buffer and returns that same buffer.
 */
package avg.matcher;

import org.hamcrest.StringDescription;
import org.hamcrest.Matcher;

import org.jmock.core.Constraint;

/**
 * Adapts a hamcrest Matcher to jMock's Constraint, the same way DescriptionMatcher does for EasyMock.
 */
public class MatcherConstraint implements Constraint {

  public final Matcher<?> matcher;

  public MatcherConstraint(final Matcher<?> argumentMatcher) {
    this.matcher = argumentMatcher;
  }

  /**
   * Only wraps the matcher; unlike DescriptionMatcher.createMatcher, it registers nothing with the
   * mock library.
   */
  public static Constraint create(final Matcher<?> argumentMatcher) {
    return new MatcherConstraint(argumentMatcher);
  }

  public StringBuffer describeTo(final StringBuffer buffer) {
    this.matcher.describeTo(new StringDescription(buffer));
    return buffer;
  }

  public boolean eval(final Object argument) {
    return this.matcher.matches(argument);
  }

}
