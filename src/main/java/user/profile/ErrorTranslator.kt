/*
 * Builds a RegistrationBody from form fields by key: a missing email or password becomes an empty
 * string, while a missing username stays null.
 */
package user.profile

import app.account2.RegistrationBody
import auth.FieldValue

/** Reads the registration form's values. */
class ErrorTranslator {

    internal fun mapRegistrationBodyFromFieldValues(fieldValues: Map<String, FieldValue>): RegistrationBody =
        RegistrationBody(
            email = fieldValues["email"]?.value.orEmpty(),
            password = fieldValues["password"]?.value.orEmpty(),
            username = fieldValues["username"]?.value,
        )
}
