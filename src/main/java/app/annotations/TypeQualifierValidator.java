package app.annotations;

import javax.annotation.Nonnull;

import java.lang.annotation.Annotation;

import javax.annotation.meta.When;

/**
 * Interprets a type qualifier for a given value.
 * 
 * @param <A>
 *            the type qualifier annotation
 */
public interface TypeQualifierValidator<A extends Annotation> {
	/**
	 * Determine if this qualifier should be applied to this value.
	 * 
	 * @param qualifier
	 *            the qualifier annotation
	 * @param value
	 *            the value being analyzed
	 * @return when the qualifier applies to this value
	 */
	@Nonnull
	When forValue(@Nonnull A qualifier, Object value);
}
