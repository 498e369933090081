package auth.repository

import auth.AuthRepository
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Receives the push token fetched after login and records it for the signed-in user.
 */
class FcmTokenListener(private val authRepository: AuthRepository) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result ?: return
            authRepository.updateFcmToken(authRepository.pushUserId.value, token)
        }
    }
}
