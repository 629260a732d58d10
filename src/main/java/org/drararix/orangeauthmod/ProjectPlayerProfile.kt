package org.drararix.orangeauthmod

import java.util.UUID

import kotlinx.serialization.Serializable

/**
 * Profiles with the same player_id share one uuid across projects.
 */
@Serializable
class ProjectPlayerProfile(val id: Int, val player_id:Int, val project_id:String, val nickname:String){
    // Fixed high bits; the low bits carry the player id.
    val uuid: UUID
        get() = UUID(0xB0B0B0B00000000,player_id.toLong())
}
