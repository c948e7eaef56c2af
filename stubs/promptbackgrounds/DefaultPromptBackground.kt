// Stands in for MaterialTapTargetPrompt's circular prompt background (uk.co.samuelwall).
package promptbackgrounds

import promptextras.PromptBackground

class DefaultPromptBackground : PromptBackground()
