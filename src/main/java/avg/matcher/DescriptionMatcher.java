/*
 * Wraps a Hamcrest matcher as an EasyMock argument matcher, so both matching and the failure
 * description delegate to the wrapped matcher.
 */
package avg.matcher;

import org.hamcrest.StringDescription;
import org.hamcrest.Matcher;

import org.easymock.EasyMock;
import org.easymock.IArgumentMatcher;

//Easymock的matcher
public class DescriptionMatcher implements IArgumentMatcher {

    public final Matcher<?> matcher;

    public DescriptionMatcher(final Matcher<?> matcher) {
        this.matcher = matcher;
    }

    public static IArgumentMatcher createMatcher(final Matcher<?> matcher) {
        final DescriptionMatcher descriptionMatcher = new DescriptionMatcher(matcher);
        // reportMatcher registers the matcher with EasyMock for an argument of the expectation
        // being recorded, so this call belongs inside the recording of a mocked call.
        EasyMock.reportMatcher(descriptionMatcher);
        return descriptionMatcher;
    }

    public void appendTo(final StringBuffer buffer) {
        this.matcher.describeTo(new StringDescription(buffer));
    }

    public boolean matches(final Object arg) {
        return this.matcher.matches(arg);
    }
}
