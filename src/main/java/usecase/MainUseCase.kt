package usecase

import repository.Repository
import requests.PushRequest

/**
 * The repository as the view models and the messaging service use it.
 */
class MainUseCase(repository: Repository) : Repository(repository.services) {

    /** Registers the device's push token for the user. */
    suspend fun register(request: PushRequest) = push(request)
}
