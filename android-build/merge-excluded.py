#!/usr/bin/env python3
# git merge driver for android-build/excluded-sources.txt (see .gitattributes): 3-way set merge.
# Set it up once: git config merge.exclist.driver "python3 android-build/merge-excluded.py %O %A %B"
# A line stays only if neither side removed it; lines either side added are kept.
import sys
base, ours, theirs = (open(p, encoding='utf-8').read().splitlines() for p in sys.argv[1:4])
sb, so, st = set(base), set(ours), set(theirs)
removed = (sb - so) | (sb - st)
added = [l for l in ours if l not in sb] + [l for l in theirs if l not in sb and l not in so]
out = [l for l in ours if l in sb and l not in removed] + added
# keep header comments first, then sorted file lines, then any marked lines as they were
head = [l for l in out if l.startswith('#')]
body = sorted(dict.fromkeys(l for l in out if not l.startswith('#')))
open(sys.argv[2], 'w', encoding='utf-8').write('\n'.join(head + body) + '\n')
