package school

/*
 * The stand-in's class materials (the rooms platform's files service, InodeApi, on the same base as
 * the classes: the app's platform_url): a class's folder tree, searched and described.
 *   directories/{id}.json               a folder (a class's root by its termClassComposeId, the others
 *                                       by id): ParentDirectoryDTO {id, filename, path, directories, files}
 *   inodes/{id}/search.json?query=...   the files and folders below folder {id} whose name holds the
 *                                       query (any case), as InodeDTOs {inodes}
 *   inodes/{id}/info.json               one file's or folder's DocumentDTO (the details screen)
 * Data file key "materials": by class id, the class's root folder {id, filename, folders, files};
 * a folder holds "folders" and "files", a file {id, filename, mime_type, mime_group, size (bytes),
 * download_url, owner {name, email, avatar}, group_names, created_at, updated_at}.
 */

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder
import okhttp3.mockwebserver.MockResponse

/** A node of a class's tree with the folders from the class's root down to it (the root first). */
private class Inode(val node: JsonObject, val parents: List<JsonObject>) {
    val isFolder get() = node.has("folders") || node.has("files")
    val children get() = (node.getAsJsonArray("folders")?.size() ?: 0) + (node.getAsJsonArray("files")?.size() ?: 0)
}

private fun SchoolServer.inodes(): List<Inode> {
    fun walk(folder: JsonObject, parents: List<JsonObject>): List<Inode> {
        val here = parents + folder
        return listOf(Inode(folder, parents)) +
            items(folder, "folders").flatMap { walk(it, here) } +
            items(folder, "files").map { Inode(it, here) }
    }
    val materials = data.getAsJsonObject("materials") ?: return emptyList()
    return materials.keySet().flatMap { walk(materials.getAsJsonObject(it), emptyList()) }
}

/** The folder a directories/ or inodes/ path names: a class's root by its termClassComposeId, else by id. */
private fun SchoolServer.folder(id: String): Inode? {
    val classId = items(data, "classes").firstOrNull { it["termClassComposeId"]?.asString == id }?.get("id")?.asString
    val root = classId?.let { data.getAsJsonObject("materials")?.getAsJsonObject(it) }
    return inodes().firstOrNull { it.isFolder && (it.node === root || it.node["id"].asString == id) }
}

/** A file or folder as DocumentDTO (the directory listing's entries and info.json). */
private fun document(inode: Inode) = JsonObject().apply {
    val node = inode.node
    listOf("id", "filename", "download_url", "mime_type", "mime_group", "owner", "group_names", "created_at", "updated_at")
        .forEach { key -> node[key]?.let { add(key, it) } }
    if (inode.isFolder) {
        addProperty("mime_group", "dir")
        addProperty("children_count", inode.children)
    } else {
        addProperty("size", node["size"]?.asString)
    }
}

/** A file or folder as InodeDTO (search results): sizes and types sit in its metadata. */
private fun inode(inode: Inode) = JsonObject().apply {
    val node = inode.node
    listOf("id", "filename", "download_url").forEach { key -> node[key]?.let { add(key, it) } }
    addProperty("parent_id", inode.parents.lastOrNull()?.get("id")?.asLong)
    addProperty("mime_group", if (inode.isFolder) "dir" else node["mime_group"]?.asString)
    node.getAsJsonObject("owner")?.let { owner -> add("owner", JsonObject().apply { addProperty("name", owner["name"]?.asString) }) }
    node.getAsJsonArray("group_names")?.let { add("groups", it) }
    add("metadata", JsonObject().apply {
        addProperty("path", "/" + (inode.parents.drop(1) + node).joinToString("/") { it["filename"].asString })
        node["size"]?.let { addProperty("file_size", it.asLong) }
        addProperty("mime_type", node["mime_type"]?.asString)
        addProperty("mime_group", if (inode.isFolder) "dir" else node["mime_group"]?.asString)
    })
    if (inode.isFolder) addProperty("children_count", inode.children)
}

fun SchoolServer.materialsRoutes(call: SchoolServer.Call): MockResponse? {
    if (call.method != "GET") return null
    fun id(segment: String) = URLDecoder.decode(segment.removeSuffix(".json"), "UTF-8")
    return when {
        call.route("directories/*") -> {
            signedIn(call.request)
            val folder = folder(id(call.segments[1])) ?: return error(404, "no directory ${id(call.segments[1])}")
            val here = folder.parents + folder.node
            val children = inodes().filter { it.parents.lastOrNull() === folder.node }
            ok(JsonObject().apply {
                listOf("id", "filename", "created_at", "updated_at").forEach { key -> folder.node[key]?.let { add(key, it) } }
                add("path", JsonArray().apply {
                    here.forEachIndexed { i, f ->
                        add(JsonObject().apply {
                            addProperty("name", f["filename"].asString)
                            addProperty("path", "/" + here.subList(1, i + 1).joinToString("/") { it["filename"].asString })
                        })
                    }
                })
                add("directories", JsonArray().apply { children.filter { it.isFolder }.forEach { add(document(it)) } })
                add("files", JsonArray().apply { children.filter { !it.isFolder }.forEach { add(document(it)) } })
            })
        }
        call.route("inodes/*/search.json") -> {
            signedIn(call.request)
            val folder = folder(id(call.segments[1])) ?: return error(404, "no directory ${id(call.segments[1])}")
            val query = call.url.queryParameter("query").orEmpty()
            val found = inodes().filter { it.parents.any { p -> p === folder.node } && it.node["filename"].asString.contains(query, ignoreCase = true) }
            ok(JsonObject().apply { add("inodes", JsonArray().apply { found.forEach { add(inode(it)) } }) })
        }
        call.route("inodes/*/info.json") -> {
            signedIn(call.request)
            val found = inodes().firstOrNull { it.node["id"].asString == id(call.segments[1]) } ?: return error(404, "no inode ${call.segments[1]}")
            ok(document(found))
        }
        else -> null
    }
}
