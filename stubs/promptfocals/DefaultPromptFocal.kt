// Stands in for MaterialTapTargetPrompt's circular prompt focal (uk.co.samuelwall).
package promptfocals

import promptextras.PromptFocal

class DefaultPromptFocal : PromptFocal()
