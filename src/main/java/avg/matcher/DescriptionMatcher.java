package avg.matcher;

import avg.e20.Describer;
import avg.e20.Matcher2;

import org.easymock.EasyMock;
import org.easymock.IArgumentMatcher;

//Easymock的matcher
public class DescriptionMatcher implements IArgumentMatcher {

    public final Matcher2<?> matcher;

    public DescriptionMatcher(final Matcher2<?> matcher) {
        this.matcher = matcher;
    }

    /**
     * Registers the matcher with EasyMock for the current expectation, so call it where that
     * argument is being matched.
     */
    public static IArgumentMatcher createMatcher(final Matcher2<?> matcher) {
        final DescriptionMatcher descriptionMatcher = new DescriptionMatcher(matcher);
        EasyMock.reportMatcher(descriptionMatcher);
        return descriptionMatcher;
    }

    /**
     * Uses the wrapped matcher's own description, so failure messages read as it does.
     */
    public void appendTo(final StringBuffer buffer) {
        this.matcher.describeTo(new Describer(buffer));
    }

    public boolean matches(final Object arg) {
        return this.matcher.matches(arg);
    }
}
