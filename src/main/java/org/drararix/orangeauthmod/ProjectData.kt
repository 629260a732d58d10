/*
 * Serializable record of a project's title and address.
 */
package org.drararix.orangeauthmod

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

/**
 * Extra JSON keys are skipped when decoding.
 */
@Serializable @JsonIgnoreUnknownKeys
class ProjectData (val title: String, val address:String)
