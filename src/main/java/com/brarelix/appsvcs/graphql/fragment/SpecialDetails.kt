/*
 * Maps a Special object from a GraphQL response into SpecialDetails: display metadata, two video
 * objects, and an extras block whose lists hold curated lists or streaming ribbons. The companion
 * invoke reads top-level fields by index, hands each nested object to its class's invoke, and last
 * reads the ProgramDetails spread from the same reader. Lists and curated-list items are
 * polymorphic: each reads __typename, then tries type-conditioned branches, and only a matching
 * branch comes back non-null. Marshalling retraces the same tree, so reader, writer and
 * RESPONSE_FIELDS indices must stay aligned.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment SpecialDetails on Special, written by hand in the form of the generated fragments beside it.
 */
data class SpecialDetails(
  val __typename: String = "Special",
  val displayMetadata: DisplayMetadata?,
  val primaryVideo: PrimaryVideo?,
  val previewVideo: PreviewVideo?,
  val specialExtras: SpecialExtras?,
  val fragments: Fragments
) : GraphqlFragment {
  /**
   * Writes indices 0 to 4 in order, each nested object through its own marshaller or as null. The
   * ProgramDetails fragment is written last, into this same writer, so its fields share this
   * object's level.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], displayMetadata?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], primaryVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], previewVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], specialExtras?.marshaller())
    fragments.marshaller().marshal(writer)
  }

  /**
   * Holds both callToAction and videoCount. FRAGMENT_DEFINITION selects displayMetadata twice, and
   * GraphQL merges the two selections into one object, so a single class read at index 1 carries
   * both fields.
   */
  data class DisplayMetadata(
    val __typename: String,
    val callToAction: String?,
    val videoCount: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], callToAction)
      writer.writeString(RESPONSE_FIELDS[2], videoCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("callToAction", "callToAction", null, true, null),
        ResponseField.forString("videoCount", "videoCount", null, true, null)
      )

      /**
       * Both strings are optional. Only __typename is force-unwrapped.
       */
      operator fun invoke(reader: ResponseReader): DisplayMetadata {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val callToAction = reader.readString(RESPONSE_FIELDS[1])
        val videoCount = reader.readString(RESPONSE_FIELDS[2])
        return DisplayMetadata(__typename, callToAction, videoCount)
      }
    }
  }

  /**
   * Video wrapper whose only content beyond __typename is the VideoDetails fragment. PreviewVideo
   * below has the same shape.
   */
  data class PrimaryVideo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the VideoDetails spread. Its RESPONSE_FIELDS entry has no condition, so the spread is
     * always read for this object.
     */
    data class Fragments(
      val videoDetails: VideoDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(videoDetails.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! means a primaryVideo object without VideoDetails data makes parsing throw,
          // instead of leaving the details empty.
          val videoDetails = reader.readFragment<VideoDetails>(RESPONSE_FIELDS[0]) { reader -> VideoDetails(reader) }!!
          return Fragments(videoDetails)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from this same reader, because the VideoDetails fields sit on the
       * primaryVideo object itself.
       */
      operator fun invoke(reader: ResponseReader): PrimaryVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PrimaryVideo(__typename, fragments)
      }
    }
  }

  /**
   * Preview video wrapper, parsed and marshalled the same way as PrimaryVideo but read from index
   * 3 of the parent.
   */
  data class PreviewVideo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val videoDetails: VideoDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(videoDetails.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As for the primary video, a null VideoDetails result throws here.
          val videoDetails = reader.readFragment<VideoDetails>(RESPONSE_FIELDS[0]) { reader -> VideoDetails(reader) }!!
          return Fragments(videoDetails)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PreviewVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PreviewVideo(__typename, fragments)
      }
    }
  }

  /**
   * Extras block. lists is nullable and so is each element, so both a missing list and null
   * entries inside it survive parsing.
   */
  data class SpecialExtras(
    val __typename: String,
    val lists: List<Lists?>?,
    val tuneInInfo: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each element is written through writeObject. A null entry passes a null marshaller, which
      // keeps its place in the written list.
      writer.writeList(RESPONSE_FIELDS[1], lists) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeString(RESPONSE_FIELDS[2], tuneInInfo)
    }

    /**
     * One entry of the extras lists. Its two branches use distinct type names, so at most one is
     * filled, chosen by the entry's __typename.
     */
    data class Lists(
      val __typename: String,
      val asListMapCuratedList: AsListMapCuratedList?,
      val asListMapStreamingRibbon: AsListMapStreamingRibbon?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Each non-null branch marshals into this same writer, flattening its fields beside
        // __typename.
        asListMapCuratedList?.marshaller()?.marshal(writer)
        asListMapStreamingRibbon?.marshaller()?.marshal(writer)
      }

      /**
       * Curated-list branch. Unlike the ribbon branch it selects a doc object inline instead of
       * spreading a named fragment, so it has no Fragments holder.
       */
      data class AsListMapCuratedList(
        val __typename: String = "ListMapCuratedList",
        val doc: Doc?
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], doc?.marshaller())
        }

        /**
         * Curated list document. id is required, while the title, logo, slug and items are all
         * optional.
         */
        data class Doc(
          val __typename: String,
          val id: String,
          val display_title: String?,
          val sponsorLogo: SponsorLogo?,
          val slug: String?,
          val items: List<Items?>?
        ) {
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The id is written through writeCustom, matching the forCustomType entry at index 1
            // in Doc's RESPONSE_FIELDS.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], display_title)
            writer.writeObject(RESPONSE_FIELDS[3], sponsorLogo?.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], slug)
            // Items are written element by element, and null elements become null objects in the
            // same positions.
            writer.writeList(RESPONSE_FIELDS[5], items) { value, listItemWriter ->
              value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
          }

          /**
           * Sponsor logo with optional img and text strings next to the required __typename.
           */
          data class SponsorLogo(
            val __typename: String,
            val img: String?,
            val text: String?
          ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeString(RESPONSE_FIELDS[1], img)
              writer.writeString(RESPONSE_FIELDS[2], text)
            }

            companion object {
              private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("img", "img", null, true, null),
                ResponseField.forString("text", "text", null, true, null)
              )

              /**
               * Only __typename is required here. Missing img or text become null.
               */
              operator fun invoke(reader: ResponseReader): SponsorLogo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val img = reader.readString(RESPONSE_FIELDS[1])
                val text = reader.readString(RESPONSE_FIELDS[2])
                return SponsorLogo(__typename, img, text)
              }
            }
          }

          /**
           * Polymorphic list item with six type-conditioned branches. Each branch wraps a named
           * fragment of the same name as its type.
           */
          data class Items(
            val __typename: String,
            val asListMovieItem: AsListMovieItem?,
            val asListVideoItem: AsListVideoItem?,
            val asListEpisodeItem: AsListEpisodeItem?,
            val asListSeriesItem: AsListSeriesItem?,
            val asListTopicItem: AsListTopicItem?,
            val asListSpecialItem: AsListSpecialItem?
          ) {
            /**
             * Each non-null branch marshals into this writer. With six distinct type names, at
             * most one branch writes for any item.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              asListMovieItem?.marshaller()?.marshal(writer)
              asListVideoItem?.marshaller()?.marshal(writer)
              asListEpisodeItem?.marshaller()?.marshal(writer)
              asListSeriesItem?.marshaller()?.marshal(writer)
              asListTopicItem?.marshaller()?.marshal(writer)
              asListSpecialItem?.marshaller()?.marshal(writer)
            }

            /**
             * Movie item branch. Its only data beyond __typename is the ListMovieItem fragment
             * held in fragments.
             */
            data class AsListMovieItem(
              val __typename: String = "ListMovieItem",
              val fragments: Fragments
            ) {
              fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
              }

              data class Fragments(
                val listMovieItem: ListMovieItem
              ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                  writer.writeFragment(listMovieItem.marshaller())
                }

                companion object {
                  private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                  )

                  operator fun invoke(reader: ResponseReader): Fragments {
                    // A null ListMovieItem result throws on the !!, so a matched movie branch
                    // always carries its fragment data.
                    val listMovieItem = reader.readFragment<ListMovieItem>(RESPONSE_FIELDS[0]) { reader -> ListMovieItem(reader) }!!
                    return Fragments(listMovieItem)
                  }
                }
              }

              companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename", "__typename", null, false, null)
                )

                /**
                 * Reads __typename, then the fragment from the same reader, since the fragment's
                 * fields sit on the item object.
                 */
                operator fun invoke(reader: ResponseReader): AsListMovieItem {
                  val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                  val fragments = Fragments(reader)
                  return AsListMovieItem(__typename, fragments)
                }
              }
            }

            /**
             * Video item branch, shaped like the movie branch but wrapping ListVideoItem.
             */
            data class AsListVideoItem(
              val __typename: String = "ListVideoItem",
              val fragments: Fragments
            ) {
              fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
              }

              data class Fragments(
                val listVideoItem: ListVideoItem
              ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                  writer.writeFragment(listVideoItem.marshaller())
                }

                companion object {
                  private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                  )

                  operator fun invoke(reader: ResponseReader): Fragments {
                    // A null ListVideoItem result throws here.
                    val listVideoItem = reader.readFragment<ListVideoItem>(RESPONSE_FIELDS[0]) { reader -> ListVideoItem(reader) }!!
                    return Fragments(listVideoItem)
                  }
                }
              }

              companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename", "__typename", null, false, null)
                )

                operator fun invoke(reader: ResponseReader): AsListVideoItem {
                  val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                  val fragments = Fragments(reader)
                  return AsListVideoItem(__typename, fragments)
                }
              }
            }

            /**
             * Episode item branch wrapping the ListEpisodeItem fragment.
             */
            data class AsListEpisodeItem(
              val __typename: String = "ListEpisodeItem",
              val fragments: Fragments
            ) {
              fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
              }

              data class Fragments(
                val listEpisodeItem: ListEpisodeItem
              ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                  writer.writeFragment(listEpisodeItem.marshaller())
                }

                companion object {
                  private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                  )

                  operator fun invoke(reader: ResponseReader): Fragments {
                    // A null ListEpisodeItem result throws here.
                    val listEpisodeItem = reader.readFragment<ListEpisodeItem>(RESPONSE_FIELDS[0]) { reader -> ListEpisodeItem(reader) }!!
                    return Fragments(listEpisodeItem)
                  }
                }
              }

              companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename", "__typename", null, false, null)
                )

                operator fun invoke(reader: ResponseReader): AsListEpisodeItem {
                  val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                  val fragments = Fragments(reader)
                  return AsListEpisodeItem(__typename, fragments)
                }
              }
            }

            /**
             * Series item branch wrapping the ListSeriesItem fragment.
             */
            data class AsListSeriesItem(
              val __typename: String = "ListSeriesItem",
              val fragments: Fragments
            ) {
              fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
              }

              data class Fragments(
                val listSeriesItem: ListSeriesItem
              ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                  writer.writeFragment(listSeriesItem.marshaller())
                }

                companion object {
                  private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                  )

                  operator fun invoke(reader: ResponseReader): Fragments {
                    // A null ListSeriesItem result throws here.
                    val listSeriesItem = reader.readFragment<ListSeriesItem>(RESPONSE_FIELDS[0]) { reader -> ListSeriesItem(reader) }!!
                    return Fragments(listSeriesItem)
                  }
                }
              }

              companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename", "__typename", null, false, null)
                )

                operator fun invoke(reader: ResponseReader): AsListSeriesItem {
                  val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                  val fragments = Fragments(reader)
                  return AsListSeriesItem(__typename, fragments)
                }
              }
            }

            /**
             * Topic item branch wrapping the ListTopicItem fragment.
             */
            data class AsListTopicItem(
              val __typename: String = "ListTopicItem",
              val fragments: Fragments
            ) {
              fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
              }

              data class Fragments(
                val listTopicItem: ListTopicItem
              ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                  writer.writeFragment(listTopicItem.marshaller())
                }

                companion object {
                  private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                  )

                  operator fun invoke(reader: ResponseReader): Fragments {
                    // A null ListTopicItem result throws here.
                    val listTopicItem = reader.readFragment<ListTopicItem>(RESPONSE_FIELDS[0]) { reader -> ListTopicItem(reader) }!!
                    return Fragments(listTopicItem)
                  }
                }
              }

              companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename", "__typename", null, false, null)
                )

                operator fun invoke(reader: ResponseReader): AsListTopicItem {
                  val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                  val fragments = Fragments(reader)
                  return AsListTopicItem(__typename, fragments)
                }
              }
            }

            /**
             * Special item branch wrapping the ListSpecialItem fragment.
             */
            data class AsListSpecialItem(
              val __typename: String = "ListSpecialItem",
              val fragments: Fragments
            ) {
              fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
              }

              data class Fragments(
                val listSpecialItem: ListSpecialItem
              ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                  writer.writeFragment(listSpecialItem.marshaller())
                }

                companion object {
                  private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                  )

                  operator fun invoke(reader: ResponseReader): Fragments {
                    // A null ListSpecialItem result throws here.
                    val listSpecialItem = reader.readFragment<ListSpecialItem>(RESPONSE_FIELDS[0]) { reader -> ListSpecialItem(reader) }!!
                    return Fragments(listSpecialItem)
                  }
                }
              }

              companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename", "__typename", null, false, null)
                )

                operator fun invoke(reader: ResponseReader): AsListSpecialItem {
                  val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                  val fragments = Fragments(reader)
                  return AsListSpecialItem(__typename, fragments)
                }
              }
            }

            companion object {
              /**
               * Entries 1 to 6 all use the __typename key, each with its own type condition. For
               * an item whose __typename is ListTopicItem, only entry 5 matches, so invoke returns
               * Items with asListTopicItem set and the other five branches null.
               */
              private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListMovieItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListVideoItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListTopicItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem"))))
              )

              /**
               * An item whose __typename matches none of the six conditions still parses and
               * yields only __typename, with every branch null.
               */
              operator fun invoke(reader: ResponseReader): Items {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val asListMovieItem = reader.readFragment<AsListMovieItem>(RESPONSE_FIELDS[1]) { reader -> AsListMovieItem(reader) }
                val asListVideoItem = reader.readFragment<AsListVideoItem>(RESPONSE_FIELDS[2]) { reader -> AsListVideoItem(reader) }
                val asListEpisodeItem = reader.readFragment<AsListEpisodeItem>(RESPONSE_FIELDS[3]) { reader -> AsListEpisodeItem(reader) }
                val asListSeriesItem = reader.readFragment<AsListSeriesItem>(RESPONSE_FIELDS[4]) { reader -> AsListSeriesItem(reader) }
                val asListTopicItem = reader.readFragment<AsListTopicItem>(RESPONSE_FIELDS[5]) { reader -> AsListTopicItem(reader) }
                val asListSpecialItem = reader.readFragment<AsListSpecialItem>(RESPONSE_FIELDS[6]) { reader -> AsListSpecialItem(reader) }
                return Items(__typename, asListMovieItem, asListVideoItem, asListEpisodeItem, asListSeriesItem, asListTopicItem, asListSpecialItem)
              }
            }
          }

          companion object {
            /**
             * Keys here, including display_title with its underscore, must match the names
             * selected in FRAGMENT_DEFINITION, or the reader looks for keys the response does not
             * contain.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
              ResponseField.forString("display_title", "display_title", null, true, null),
              ResponseField.forObject("sponsorLogo", "sponsorLogo", null, true, null),
              ResponseField.forString("slug", "slug", null, true, null),
              ResponseField.forList("items", "items", null, true, null)
            )

            /**
             * __typename and id are required. sponsorLogo goes to SponsorLogo.invoke through a
             * nested reader.
             */
            operator fun invoke(reader: ResponseReader): Doc {
              val __typename = reader.readString(RESPONSE_FIELDS[0])!!
              val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
              val display_title = reader.readString(RESPONSE_FIELDS[2])
              val sponsorLogo = reader.readObject<SponsorLogo>(RESPONSE_FIELDS[3]) { reader -> SponsorLogo(reader) }
              val slug = reader.readString(RESPONSE_FIELDS[4])
              // readList runs the lambda for each element, and each element is read as an object
              // through Items.invoke.
              val items = reader.readList(RESPONSE_FIELDS[5]) { it.readObject<Items> { reader -> Items(reader) } }
              return Doc(__typename, id, display_title, sponsorLogo, slug, items)
            }
          }
        }

        companion object {
          /**
           * doc is the only field this branch selects, and it is nullable.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("doc", "doc", null, true, null)
          )

          /**
           * A curated list with no doc still parses, with doc set to null.
           */
          operator fun invoke(reader: ResponseReader): AsListMapCuratedList {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val doc = reader.readObject<Doc>(RESPONSE_FIELDS[1]) { reader -> Doc(reader) }
            return AsListMapCuratedList(__typename, doc)
          }
        }
      }

      /**
       * Streaming ribbon branch. Its content beyond __typename comes entirely from the
       * StreamingRibbon fragment.
       */
      data class AsListMapStreamingRibbon(
        val __typename: String = "ListMapStreamingRibbon",
        val fragments: Fragments
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }

        data class Fragments(
          val streamingRibbon: StreamingRibbon
        ) {
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(streamingRibbon.marshaller())
          }

          companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

            operator fun invoke(reader: ResponseReader): Fragments {
              // A null StreamingRibbon result throws on the !!, so a matched ribbon branch always
              // carries its fragment.
              val streamingRibbon = reader.readFragment<StreamingRibbon>(RESPONSE_FIELDS[0]) { reader -> StreamingRibbon(reader) }!!
              return Fragments(streamingRibbon)
            }
          }
        }

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

          /**
           * Fragments is read from the same reader, because the ribbon fragment's fields sit on
           * the list entry itself.
           */
          operator fun invoke(reader: ResponseReader): AsListMapStreamingRibbon {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val fragments = Fragments(reader)
            return AsListMapStreamingRibbon(__typename, fragments)
          }
        }
      }

      companion object {
        /**
         * Entries 1 and 2 both use the __typename key, each with its own type condition. A list
         * entry typed ListMapStreamingRibbon yields null for entry 1 and an
         * AsListMapStreamingRibbon for entry 2.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListMapCuratedList")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListMapStreamingRibbon"))))
        )

        /**
         * A branch whose type condition does not match is read as null, so entries of other types
         * keep only __typename.
         */
        operator fun invoke(reader: ResponseReader): Lists {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val asListMapCuratedList = reader.readFragment<AsListMapCuratedList>(RESPONSE_FIELDS[1]) { reader -> AsListMapCuratedList(reader) }
          val asListMapStreamingRibbon = reader.readFragment<AsListMapStreamingRibbon>(RESPONSE_FIELDS[2]) { reader -> AsListMapStreamingRibbon(reader) }
          return Lists(__typename, asListMapCuratedList, asListMapStreamingRibbon)
        }
      }
    }

    companion object {
      /**
       * lists is read with forList, and each element is then parsed as an object by the lambda in
       * invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("lists", "lists", null, true, null),
        ResponseField.forString("tuneInInfo", "tuneInInfo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SpecialExtras {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each element gets its own reader passed to Lists.invoke. A missing lists field leaves
        // the whole list null.
        val lists = reader.readList(RESPONSE_FIELDS[1]) { it.readObject<Lists> { reader -> Lists(reader) } }
        val tuneInInfo = reader.readString(RESPONSE_FIELDS[2])
        return SpecialExtras(__typename, lists, tuneInInfo)
      }
    }
  }

  /**
   * Holds the ProgramDetails spread that the top-level Special selection includes.
   */
  data class Fragments(
    val programDetails: ProgramDetails
  ) {
    /**
     * The ProgramDetails fragment writes into the same writer as SpecialDetails, so its fields sit
     * beside the ones written above.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(programDetails.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )

      operator fun invoke(reader: ResponseReader): Fragments {
        // The !! makes parsing throw when ProgramDetails returns null, so every SpecialDetails
        // carries program details.
        val programDetails = reader.readFragment<ProgramDetails>(RESPONSE_FIELDS[0]) { reader -> ProgramDetails(reader) }!!
        return Fragments(programDetails)
      }
    }
  }

  companion object {
    /**
     * Five entries in the order the marshaller writes and invoke reads them. ProgramDetails has no
     * entry here because Fragments reads it through its own array.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
      ResponseField.forObject("previewVideo", "previewVideo", null, true, null),
      ResponseField.forObject("specialExtras", "specialExtras", null, true, null)
    )
    /**
     * GraphQL text of the fragment. trimMargin strips each line up to its leading |.
     * displayMetadata appears twice, once for callToAction and once for videoCount, and GraphQL
     * merges the two into the single object read at index 1.
     */
    val FRAGMENT_DEFINITION: String = """fragment SpecialDetails on Special {
  |  __typename
  |  ...ProgramDetails
  |  displayMetadata {
  |    __typename
  |    callToAction
  |  }
  |  primaryVideo {
  |    __typename
  |    ...VideoDetails
  |  }
  |  previewVideo {
  |    __typename
  |    ...VideoDetails
  |  }
  |  specialExtras {
  |    __typename
  |    lists {
  |      __typename
  |      ... on ListMapCuratedList {
  |        doc {
  |          __typename
  |          id
  |          display_title
  |          sponsorLogo {
  |            __typename
  |            img
  |            text
  |          }
  |          slug
  |          items {
  |            __typename
  |            ... on ListMovieItem {
  |              ...ListMovieItem
  |            }
  |            ... on ListVideoItem {
  |              ...ListVideoItem
  |            }
  |            ... on ListEpisodeItem {
  |              ...ListEpisodeItem
  |            }
  |            ... on ListSeriesItem {
  |              ...ListSeriesItem
  |            }
  |            ... on ListTopicItem {
  |              ...ListTopicItem
  |            }
  |            ... on ListSpecialItem {
  |              ...ListSpecialItem
  |            }
  |          }
  |        }
  |      }
  |      ... on ListMapStreamingRibbon {
  |        ...StreamingRibbon
  |      }
  |    }
  |    tuneInInfo
  |  }
  |  displayMetadata {
  |    __typename
  |    videoCount
  |  }
  |}""".trimMargin()

    /**
     * Reads the five indexed fields, then the ProgramDetails spread from the same reader. Only
     * __typename is force-unwrapped at this level, and each nested object is null when absent.
     */
    operator fun invoke(reader: ResponseReader): SpecialDetails {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val displayMetadata = reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[1]) { reader -> DisplayMetadata(reader) }
      val primaryVideo = reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[2]) { reader -> PrimaryVideo(reader) }
      val previewVideo = reader.readObject<PreviewVideo>(RESPONSE_FIELDS[3]) { reader -> PreviewVideo(reader) }
      val specialExtras = reader.readObject<SpecialExtras>(RESPONSE_FIELDS[4]) { reader -> SpecialExtras(reader) }
      val fragments = Fragments(reader)
      return SpecialDetails(__typename, displayMetadata, primaryVideo, previewVideo, specialExtras, fragments)
    }

    /**
     * Wraps invoke as a ResponseFieldMapper so the fragment can be parsed wherever a mapper is
     * expected.
     */
    fun Mapper(): ResponseFieldMapper<SpecialDetails> = ResponseFieldMapper.invoke { responseReader ->
      SpecialDetails(responseReader)
    }
  }
}
