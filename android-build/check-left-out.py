#!/usr/bin/env python3
"""Checks the source files that the build leaves out against the tree and the first commit:
- each file listed in excluded-sources.txt is named by an '# out:' line with its reason (a name with *
  names the listed files it matches), and each file that an '# out:' line names otherwise is listed;
- the README's "Files left out for good" names each listed file and each first-commit source file that is
  gone from the tree, and gives the right count of built code-generator pieces (the listed names with *
  match the built ones too);
- each gone first-commit file was merged: all its lines stand in the file it joined, but for the lines the
  merge mended (MENDED: the line and the one that stands for it, or None where the merge dropped it).
Run from the project folder: python3 android-build/check-left-out.py"""
import os, re, subprocess, sys

SRC = "src/main/java/"
Q = "com/brarelix/appsvcs/graphql/queries/shared/"
P = "com/prinoza/android/tveapps/component/card/priority/"
JOINED = {Q + "GetHomeScreenQuery.%s.kt" % n: Q + "GetHomeScreenQuery.kt" for n in (2, 3, 4, 5, 6, 7, 8, 12, 14)}
JOINED.update({P + n + ".kt": P + "PriorityFeatureCard.kt" for n in (
    "PriorityFeatureCard.2", "PriorityFeatureCard.4", "PriorityFeatureCard.5", "PriorityFeatureCard.7",
    "PriorityFeatureCardKt", "PriorityFeatureCardKt.2")})
JOINED["com/prinoza/android/tveapps/inject/ViewModelModule.2.kt"] = "com/prinoza/android/tveapps/inject/ViewModelModule.kt"
HEADER = ") : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {"
MENDED = {
    # each slice's own class header: the joined file has one
    "class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {": HEADER,
    "class GetHomeScreenQuery() : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {": HEADER,
    "class GetHomeScreenQuery(": "data class GetHomeScreenQuery(",
    # slice companions that forwarded to the query's own constants, which the joined file holds
    "val QUERY_DOCUMENT: String": "val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(",
    "get() = GetHomeScreenQuery.QUERY_DOCUMENT": None,
    "val OPERATION_NAME: OperationName": "val OPERATION_NAME: OperationName = object : OperationName {",
    "get() = GetHomeScreenQuery.OPERATION_NAME": None,
    "fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT": None,
    "fun getOPERATION_NAME(): OperationName = OPERATION_NAME": None,
    # premieres items may hold null elements: mended with the comment that told of the !!
    "val items: List<Item2>?": "val items: List<Item2?>?",
    "// The element type is non-null, so the !! below holds for any list built through": None,
    "// invoke; a null list writes no elements.": "// A null element is written as a null object; a null list writes no elements.",
    "listItemWriter.writeObject(value!!.marshaller())": "listItemWriter.writeObject(value?.marshaller())",
    # a slice's note on which of its own classes implement an interface, untrue once the slices are one
    "* lists typed as ItemListItem. Only AsListSpecialItem1 implements it.": "* lists typed as ItemListItem.",
    "* concrete type before using an item; ItemListItem is implemented here only by": "* concrete type before using an item.",
    "* AsListVideoItem.": None,
    # calls mended to the parameter names of the functions they call
    "model = imageRequestBuilder(data = data.backgroundUrl),": "model = imageRequestBuilder(url = data.backgroundUrl),",
    "onClick = { clickListener?.invoke(it, data) },": "clickListener = { clickListener?.invoke(it, data) },",
    "title = data.title,": "contentDescription = data.title,",
    "accessibilityStringTag = data.identifiers.sponsorLabel,": "id = data.identifiers.sponsorLabel,",
    "accessibilityStringTag = data.identifiers.sponsorLogo,": "id = data.identifiers.sponsorLogo,",
    "onCLick = {": "clickListener = {",
    # the second module's entries stand in the one module
    "val ViewModelModule = module {": "val viewModelModule: Module = module {",
}

bad = 0
def fail(*text):
    global bad
    print(*text)
    bad += 1

def braces(p):
    m = re.search(r"\{([^{}]*)\}", p)
    return [q for alt in m.group(1).split(",") for q in braces(p[:m.start()] + alt + p[m.end():])] if m else [p]

def pattern(p, start=""):
    return re.compile(start + "".join("[^/]*" if c == "*" else re.escape(c) for c in p) + r"\Z")

lines = open("android-build/excluded-sources.txt", encoding="utf-8").read().splitlines()
listed = {l.strip() for l in lines if l.strip() and not l.startswith("#")}
tree = {os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs}
for f in sorted(listed - tree):
    fail("listed but not in the tree:", f)

# '# out:' lines: later names are relative to the first name's folder or one above it; '.11.kt' after
# 'X.9.kt' is X.11.kt
named, built_pieces = set(), 0
for l in lines:
    if not l.startswith("# out: "):
        continue
    names = l[len("# out: "):].split(" - ", 1)[0].split(", ")
    for n in names:
        if n.startswith("."):
            n = re.sub(r"\.\d+\.kt$", "", os.path.basename(names[0])) + n
        d, hit = os.path.dirname(names[0]), set()
        while not hit:
            hit = {f for f in tree if any(pattern(os.path.join(d, p)).match(f) for p in braces(n))}
            if not d:
                break
            d = os.path.dirname(d)
        if "*" in n:
            built_pieces += len(hit - listed)
            hit &= listed
        if not hit:
            fail("'# out:' name that names no listed file:", n)
        for f in sorted(hit - listed):
            fail("named '# out:' but built:", f)
        named |= hit
for f in sorted(listed - named):
    fail("listed without an '# out:' reason:", f)

# README
first = subprocess.check_output(["git", "rev-list", "--max-parents=0", "HEAD"], text=True).split()[0]
first_files = {p[len(SRC):] for p in subprocess.check_output(["git", "ls-tree", "-r", "--name-only", first, SRC], text=True).split()}
gone = first_files - tree
readme = open("README.md", encoding="utf-8").read()
section = readme.split("## Files left out for good", 1)[1].split("\n## ", 1)[0]
spans = [pattern(s.replace("T/", "com/prinoza/android/tveapps/"), "(?:^|/)")
         for code in re.findall(r"`([^`]+)`", section) for s in braces(code)]
for f in sorted(listed | gone):
    if not any(p.search(f) for p in spans):
        fail("not named in the README:", f)
count = re.search(r"The (\d+) pieces that build", section)
if not count or int(count.group(1)) != built_pieces:
    fail("README's count of built code-generator pieces:", count and count.group(1), "built:", built_pieces)

# merged pieces
for f in sorted(gone - JOINED.keys()):
    fail("gone from the tree and not named as merged:", f)
for piece, target in sorted(JOINED.items()):
    if piece not in gone:
        fail("named as merged but not gone:", piece)
        continue
    old = subprocess.check_output(["git", "show", "%s:%s%s" % (first, SRC, piece)], text=True).splitlines()
    new = {l.strip() for l in open(SRC + target, encoding="utf-8")}
    lost = [l for l in (l.strip() for l in old) if l and l not in new
            and not (l in MENDED and (MENDED[l] is None or MENDED[l] in new))]
    for l in lost:
        fail("line of %s not in %s:" % (os.path.basename(piece), os.path.basename(target)), l)
    mended = sum(1 for l in old if l.strip() in MENDED and l.strip() not in new)
    print("%-26s %4d lines in %s (%d as the merge mended them)" % (os.path.basename(piece), len(old) - len(lost), target, mended))
print("%d listed, %d gone and merged, %d code-generator pieces built; %s" % (
    len(listed), len(gone), built_pieces, "%d problems" % bad if bad else "all accounted for"))
sys.exit(1 if bad else 0)
