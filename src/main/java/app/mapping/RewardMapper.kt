package app.mapping

import app.dto.IncentiveDTO
import pbis.model.PbisIncentive

object RewardMapper {

    /**
     * Maps the incentives of a behaviour response into [PbisIncentive] models; null fields become
     * empty strings and a zero value, as [PbisIncentive]'s defaults.
     */
    fun mapResponse(list: List<IncentiveDTO>): List<PbisIncentive> {
        return list.map { dto ->
            PbisIncentive(
                id = dto.id.orEmpty(),
                title = dto.title.orEmpty(),
                value = dto.value ?: 0,
                type = dto.type.orEmpty(),
                icon = dto.icon.orEmpty(),
                createdAt = dto.createdAt.orEmpty()
            )
        }
    }
}
